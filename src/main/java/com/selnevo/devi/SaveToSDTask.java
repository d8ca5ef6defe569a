/*
 * Downloads one song to a folder on external storage and, on request, registers the saved file as
 * the default ringtone, notification or alarm sound. The constructor captures the song's
 * [genre][song] index into the Lists tables and the widgets to update. doInBackground runs getFile
 * off the main thread, and onPostExecute then reports the result on the main thread, calling one
 * of the three set methods for a tone request. Cancellation goes through the shared static
 * MainActivity.stopDwnld flag, which getFile polls between chunks and onPostExecute resets.
 */
package com.selnevo.devi;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SaveToSDTask extends AsyncTask<Void,String,String>
{

	/**
	 * Row and column into Lists.audio_links and Lists.audio_save_name; a pair outside the filled
	 * row makes getFile throw, which sets err.
	 */
	private int genre_index,aud_index;
	private Context context;
	private TextView tv;
	/**
	 * Set only by the catch in getFile and read by onPostExecute.
	 */
	private boolean err=false;
	private boolean set_ringtone=false;
	ProgressBar mProgress;
	private ImageButton download;
	/**
	 * Consulted only when set_ringtone is true: 0 ringtone, 1 notification, 2 alarm; any other
	 * value saves the file but shows no message.
	 */
	private int choice;
	
	public SaveToSDTask(Context context,int genre_index,int aud_index,ProgressBar mProgress,boolean set_ringtone,ImageButton download,int choice)
	{
		this.genre_index=genre_index;
		this.aud_index=aud_index;
		this.context=context;
		this.mProgress=mProgress;
		this.set_ringtone=set_ringtone; 
		this.download=download;
		this.choice=choice;
	}
	

	@Override
	protected String doInBackground(Void... arg0) {

		// The outcome reaches onPostExecute through err and MainActivity.stopDwnld rather than
		// through the returned value.
		getFile();
		 
		 return null;
	}


	@Override
	protected void onPostExecute(String string) {
		
		// Checked in this order, so an error message wins over a cancel message, and a cancelled
		// download never becomes a tone even when one was requested.
		if(this.err)
		{
			Toast.makeText(context, R.string.err_saved, Toast.LENGTH_SHORT).show();
		}
		else if (MainActivity.stopDwnld)
		{
			Toast.makeText(context, context.getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
		}
		else if(this.set_ringtone)
		{
			switch(choice)
			{
			case 0:
				set_ringtone();
				break;
			case 1:
				set_smstone();
				break;
			case 2:
				set_alarmtone();
				break;
			}
				
		}
		else
		{
			Toast.makeText(context, context.getString(R.string.dwnld_comp)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
		}
		
		// The bar and button are reset on every path, including error and cancel.
		mProgress.setProgress(0);
    	mProgress.setVisibility(View.INVISIBLE);
    	download.setImageResource(R.drawable.download_small);
    	
    	// Clearing the shared flag lets the next download start uncancelled; left true, the next
    	// copy loop would break at its first chunk.
    	MainActivity.stopDwnld=false;
    	
		super.onPostExecute(null);
	}
	private void getFile()
	{
		 int count;
		 HttpURLConnection connection=null;
		 InputStream input=null;
		 OutputStream output=null;
		 try { 
		        URL url = new URL(Lists.audio_links[this.genre_index][this.aud_index]); 
		        connection=(HttpURLConnection)url.openConnection();
		        connection.setDoInput(true);
		        connection.connect();
		        
		        // Byte length reported by the server, used for the percentage and the completeness
		        // check after the loop.
		        int lenghtOfFile = connection.getContentLength();
		        
		        File file=new File(Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name));
		        file.mkdirs();
		        
		        
		        // url.openStream() sends its own request, so the body is read from this stream
		        // while connection supplies only the length.
		        input = new BufferedInputStream(url.openStream(), 8192);
		        
		        
		        
		            	output = new FileOutputStream(Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[this.genre_index][this.aud_index]);
		        
		        
		      
		        byte data[] = new byte[1024];

		        long total = 0;

		        // The cancel check comes before the write, so the chunk read when the flag is seen
		        // is not written.
		        while ((count = input.read(data)) != -1)
		        	
		        {
		        	if(MainActivity.stopDwnld)
		        		break;
		            total += count;
		            // For example 524288 of 2097152 bytes gives 524288*100/2097152 = 25; long
		            // arithmetic keeps the multiply from overflowing for files above about 21 MB,
		            // and a length of 0 makes the division throw ArithmeticException, which the
		            // catch turns into err.
		            mProgress.setProgress((int)(total*100/lenghtOfFile));
		            output.write(data, 0, count);
		        }
		        
		        // Closed here so a failed close counts as an error; the finally below closes them
		        // after an exception.
		        connection.disconnect();
		        output.flush();
		        
		        output.close();
		        input.close();
		        
		        // A cancelled, incomplete download leaves no partial file behind
		        if(MainActivity.stopDwnld && total!=lenghtOfFile)
		        {
		        	File delfile=new File(Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[this.genre_index][this.aud_index]);
		        	delfile.delete();
		        }
		        

		    } catch (Exception e) {
		        // Every failure in the block ends here and only marks err; onPostExecute then
		        // shows the error toast.
		        Log.e("saving.error", e.toString());      
		        err=true;      
		        
		        
		    } finally {
		    	// Each close has its own try so a failure on output still lets input close and the
		    	// connection disconnect; on the normal path the streams are already closed and
		    	// these calls repeat the close.
		    	try { if(output!=null) output.close(); } catch (IOException e) { }
		    	try { if(input!=null) input.close(); } catch (IOException e) { }
		    	if(connection!=null) connection.disconnect();
		    }
	}

	/**
	 * Registers the saved file in MediaStore as a ringtone entry and makes it the default
	 * ringtone. set_smstone and set_alarmtone repeat these steps, changing only the IS_ flag, the
	 * RingtoneManager type and the success message.
	 */
	public void set_ringtone()
	{
		String path=Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name);
		// Same index pair as getFile, so this points at the file the download just wrote.
		String file_name=Lists.audio_save_name[this.genre_index][this.aud_index];
		
		File k = new File(path, file_name);

        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath()); 
        values.put(MediaStore.MediaColumns.TITLE, file_name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        
       
        try
        {
        	 // Picks the MediaStore audio table for the storage volume that holds this path.
        	 Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

        	// Deleting any earlier row for this path first stops repeated requests from piling up
        	// duplicate entries for one file, and the new flags land on a fresh row.
        	context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()});
             Uri newUri = context.getContentResolver().insert(uri, values);

            // Changing the system default is subject to the platform's write-settings permission;
            // any failure here, including a refused permission, falls to the catch and shows the
            // error toast.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,newUri);
            Toast.makeText(context, context.getString(R.string.ring_set_saved)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
            
        }
         catch (Exception e) {  
             Log.e("saving.error", e.toString());      
           	Toast.makeText(context, context.getString(R.string.err_ring_set), Toast.LENGTH_SHORT).show();
                     
        }   	  
	}
	
	
	/**
	 * Same steps as set_ringtone, but flags the entry as a notification sound and installs it as
	 * the default notification tone.
	 */
	public void set_smstone()
	{
		String path=Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name);
		String file_name=Lists.audio_save_name[this.genre_index][this.aud_index];
		
		File k = new File(path, file_name);

        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath()); 
        values.put(MediaStore.MediaColumns.TITLE, file_name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
       

        try
        {
        	 Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

        	context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()});
             Uri newUri = context.getContentResolver().insert(uri, values);

            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION,newUri);
            
            Toast.makeText(context, context.getString(R.string.sms_set_saved)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
        }
         catch (Exception e) {  
             Log.e("saving.error", e.toString());      
           	Toast.makeText(context, context.getString(R.string.err_ring_set), Toast.LENGTH_SHORT).show();      
        }   	  
	}
	/**
	 * Same steps as set_ringtone, with the entry flagged as an alarm and set as the default alarm
	 * sound.
	 */
	public void set_alarmtone()
	{
		String path=Environment.getExternalStorageDirectory()+File.separator+context.getString(R.string.dir_name);
		String file_name=Lists.audio_save_name[this.genre_index][this.aud_index];
		
		File k = new File(path, file_name);

        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath()); 
        values.put(MediaStore.MediaColumns.TITLE, file_name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        
       
        try
        {
        	 Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

        	context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()});
             Uri newUri = context.getContentResolver().insert(uri, values);

            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM,newUri);
            Toast.makeText(context, context.getString(R.string.alarm_set_saved)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
        }
         catch (Exception e) {  
             Log.e("saving.error", e.toString());      
           	Toast.makeText(context, context.getString(R.string.err_ring_set), Toast.LENGTH_SHORT).show();   	  
        }
	
	}
	
	}
