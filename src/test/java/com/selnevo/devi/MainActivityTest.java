/*
 * Robolectric tests drive MainActivity through its song list, download button and long-press tone
 * dialog, against a local song server and an in-memory media provider. Before each test, setUp
 * writes 300000 seeded random bytes under song 2's save name, serves that folder through SongHost,
 * registers MediaRows for the "media" authority and builds the activity. Song 3 gets no file in
 * the folder, so it fails. Each test taps through a helper, waits with await until the progress
 * bar hides, then checks the saved bytes, toasts, button icon or media rows.
 */
package com.selnevo.devi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * SONG is a position whose file is served. MISSING has no file and drives the failure paths.
	 */
	private static final int SONG=2,MISSING=3;
	private final byte[] song=new byte[300000];
	private HttpServer host;
	private final MediaRows media=new MediaRows();
	private MainActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception
	{
		File songs=Files.createTempDirectory("songs").toFile();
		// The fixed seed gives the same content on every run, and the tests compare it byte for
		// byte with the saved file.
		new Random(7).nextBytes(song);
		Files.write(new File(songs,Lists.audio_save_name[0][SONG]).toPath(),song);
		host=SongHost.start(songs);
		// MediaRows has to be registered before the activity exists, so that rows inserted while
		// setting a tone land in media.rows, where assertTone reads them.
		ShadowContentResolver.registerProviderInternal("media",media);
		activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		list=activity.findViewById(R.id.list);
	}

	@After
	public void tearDown()
	{
		host.stop(0);
	}

	@Test
	public void listsTheSongTitlesInOrder()
	{
		String[] shown=new String[list.getCount()];
		for(int i=0;i<shown.length;i++)
			shown[i]=list.getItemAtPosition(i).toString().toUpperCase().replace(' ','_')+".mp3";
		assertArrayEquals(Lists.audio_save_name[0],shown);
	}

	@Test
	public void downloadSavesTheServedBytes() throws Exception
	{
		download(SONG);
		assertArrayEquals(song,Files.readAllBytes(saved(SONG).toPath()));
		assertEquals(View.INVISIBLE,activity.findViewById(R.id.progress).getVisibility());
		assertToast(R.string.dwnld_comp);
	}

	@Test
	public void failedDownloadShowsErrorAndResets() throws Exception
	{
		download(MISSING);
		assertEquals(activity.getString(R.string.err_saved),ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE,activity.findViewById(R.id.progress).getVisibility());
		// After a failure the button must show the download icon again, not the cancel icon that
		// start put on it.
		assertEquals(R.drawable.download_small,shadowOf(((ImageButton)activity.findViewById(R.id.download)).getDrawable()).getCreatedFromResId());
		assertFalse(saved(MISSING).exists());
	}

	@Test
	public void cancelLeavesNoFileAndNextDownloadRunsWhole() throws Exception
	{
		list.performItemClick(null,SONG,0);
		activity.findViewById(R.id.download).performClick();
		// The bar is now visible, so this second tap only sets stopDwnld.
		activity.findViewById(R.id.download).performClick();
		await();
		assertEquals(activity.getString(R.string.cancelled),ShadowToast.getTextOfLatestToast());
		assertFalse(saved(SONG).exists());
		// The task must clear the flag, or the download at the next step would be cancelled too.
		assertFalse(MainActivity.stopDwnld);

		download(SONG);
		assertArrayEquals(song,Files.readAllBytes(saved(SONG).toPath()));
	}

	@Test
	public void setsRingtone() throws Exception
	{
		tone(SONG,0);
		assertTone(RingtoneManager.TYPE_RINGTONE,MediaStore.Audio.Media.IS_RINGTONE,R.string.ring_set_saved);
	}

	@Test
	public void setsNotificationAndAlarmTones() throws Exception
	{
		tone(SONG,1);
		assertTone(RingtoneManager.TYPE_NOTIFICATION,MediaStore.Audio.Media.IS_NOTIFICATION,R.string.sms_set_saved);
		tone(SONG,2);
		assertTone(RingtoneManager.TYPE_ALARM,MediaStore.Audio.Media.IS_ALARM,R.string.alarm_set_saved);
	}

	@Test
	public void failedDownloadSetsNoTone() throws Exception
	{
		tone(MISSING,0);
		assertEquals(activity.getString(R.string.err_saved),ShadowToast.getTextOfLatestToast());
		// A null URI means the failed download set no ringtone at all.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity,RingtoneManager.TYPE_RINGTONE));
	}

	private void download(int position) throws InterruptedException
	{
		list.performItemClick(null,position,0);
		activity.findViewById(R.id.download).performClick();
		await();
	}

	private void tone(int position,int which) throws InterruptedException
	{
		// This calls the long-press listener directly, which opens the tones dialog. Items 0, 1
		// and 2 give ringtone, notification and alarm, as the tone tests check.
		list.getOnItemLongClickListener().onItemLongClick(list,null,position,0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		await();
	}

	// Runs the main looper until the task's onPostExecute hides the bar.
	private void await() throws InterruptedException
	{
		// This allows up to 1000 rounds of 10 ms, about 10 s. idle() runs queued main-thread work
		// such as the task's final step. On timeout it returns quietly, and the later asserts
		// fail.
		for(int i=0;i<1000 && activity.findViewById(R.id.progress).getVisibility()==View.VISIBLE;i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private File saved(int position)
	{
		return new File(Environment.getExternalStorageDirectory(),activity.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[0][position]);
	}

	private void assertToast(int message)
	{
		// A success toast is the message text followed directly by the folder name.
		assertEquals(activity.getString(message)+activity.getString(R.string.dir_name),ShadowToast.getTextOfLatestToast());
	}

	private void assertTone(int type,String flag,int message)
	{
		Uri uri=RingtoneManager.getActualDefaultRingtoneUri(activity,type);
		// parseId takes the trailing id, which MediaRows.insert appends to the URI, to find the
		// inserted row.
		ContentValues row=media.rows.get(ContentUris.parseId(uri));
		assertEquals(saved(SONG).getAbsolutePath(),row.getAsString(MediaStore.MediaColumns.DATA));
		// Only the chosen flag may be true and the other two must be false. Passing f as the
		// message names the column that fails.
		for(String f:new String[]{MediaStore.Audio.Media.IS_RINGTONE,MediaStore.Audio.Media.IS_NOTIFICATION,MediaStore.Audio.Media.IS_ALARM})
			assertEquals(f,f.equals(flag),row.getAsBoolean(f));
		assertToast(message);
	}
}
