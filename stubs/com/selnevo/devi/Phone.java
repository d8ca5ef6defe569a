package com.selnevo.devi;

import static org.robolectric.Shadows.shadowOf;

import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Stands in for the phone and its user. Run as
 * mvn -q test -Dtest=Phone -Dsongs=DIR -Dsong=N [-Dtone=0|1|2] [-Dcancel=true]
 * it serves folder DIR through SongHost, registers MediaRows, starts MainActivity, taps song N and
 * the download button (with tone: long-presses song N and picks that tone), taps download again
 * with cancel, waits for the task and prints what came of it.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone
{
	@Test
	public void run() throws Exception
	{
		SongHost.start(new File(System.getProperty("songs")));
		ShadowContentResolver.registerProviderInternal("media",new MediaRows());
		MainActivity activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list=activity.findViewById(R.id.list);
		View download=activity.findViewById(R.id.download);
		int song=Integer.getInteger("song");
		String tone=System.getProperty("tone");
		if(tone==null)
		{
			list.performItemClick(null,song,0);
			download.performClick();
		}
		else
		{
			list.getOnItemLongClickListener().onItemLongClick(list,null,song,0);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(tone));
		}
		if(Boolean.getBoolean("cancel"))
			download.performClick();
		while(activity.findViewById(R.id.progress).getVisibility()==View.VISIBLE)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		File file=new File(Environment.getExternalStorageDirectory(),activity.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[0][song]);
		System.out.println("song: "+list.getItemAtPosition(song));
		System.out.println("toast: "+ShadowToast.getTextOfLatestToast());
		System.out.println("saved: "+(file.exists()?file.getName()+", "+file.length()+" bytes":"none"));
		System.out.println("ringtone: "+RingtoneManager.getActualDefaultRingtoneUri(activity,RingtoneManager.TYPE_RINGTONE));
		System.out.println("notification: "+RingtoneManager.getActualDefaultRingtoneUri(activity,RingtoneManager.TYPE_NOTIFICATION));
		System.out.println("alarm: "+RingtoneManager.getActualDefaultRingtoneUri(activity,RingtoneManager.TYPE_ALARM));
	}
}
