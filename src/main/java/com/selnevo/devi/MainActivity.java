package com.selnevo.devi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Lists the songs of genre 0. The download button saves the checked song; a long press on a song
 * sets it as ringtone, notification or alarm tone.
 */
public class MainActivity extends Activity
{
	// Set by a second tap on the download button while a download runs; SaveToSDTask clears it.
	static boolean stopDwnld=false;
	private ProgressBar mProgress;
	private ImageButton download;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mProgress=findViewById(R.id.progress);
		download=findViewById(R.id.download);
		ListView list=findViewById(R.id.list);

		String[] titles=new String[Lists.audio_display[0].length];
		for(int i=0;i<titles.length;i++)
			titles[i]=getString(Lists.audio_display[0][i]);
		list.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice,titles));
		list.setItemChecked(0,true);

		list.setOnItemLongClickListener((parent,view,position,id)->
		{
			new AlertDialog.Builder(this).setItems(R.array.tones,(dialog,which)->start(position,true,which)).show();
			return true;
		});
		download.setOnClickListener(v->
		{
			if(mProgress.getVisibility()==View.VISIBLE)
				stopDwnld=true;
			else
				start(list.getCheckedItemPosition(),false,0);
		});
	}

	private void start(int song,boolean set_ringtone,int choice)
	{
		mProgress.setVisibility(View.VISIBLE);
		download.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		new SaveToSDTask(this,0,song,mProgress,set_ringtone,download,choice).execute();
	}
}
