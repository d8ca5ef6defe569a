package com.selnevo.devi;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's media store (authority "media"), whose rows Robolectric's own fake
 * refuses: it keeps the rows that insert gets, deletes rows by their DATA value and answers
 * getType with a row's MIME type. Register it with
 * ShadowContentResolver.registerProviderInternal("media", new MediaRows()).
 */
public class MediaRows extends ContentProvider
{
	public final Map<Long,ContentValues> rows=new HashMap<>();
	private long next=1;

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Uri insert(Uri uri,ContentValues values)
	{
		rows.put(next,values);
		return ContentUris.withAppendedId(uri,next++);
	}

	@Override
	public int delete(Uri uri,String selection,String[] selectionArgs)
	{
		int before=rows.size();
		rows.values().removeIf(row->selectionArgs[0].equals(row.getAsString(MediaStore.MediaColumns.DATA)));
		return before-rows.size();
	}

	@Override
	public String getType(Uri uri)
	{
		ContentValues row=rows.get(ContentUris.parseId(uri));
		return row==null?null:row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
	}

	@Override
	public Cursor query(Uri uri,String[] projection,String selection,String[] selectionArgs,String sortOrder)
	{
		return null;
	}

	@Override
	public int update(Uri uri,ContentValues values,String selection,String[] selectionArgs)
	{
		return 0;
	}
}
