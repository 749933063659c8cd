/*
 * Serves one SQLite table, glshare, through a content provider with a single URI ending in /key.
 * Each operation checks the URI against the matcher and works on the table through the helper made
 * in onCreate. Insert, update and delete notify observers of the base URI, and query registers
 * that URI on its cursor, so open cursors learn of every change.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class KeyProvider extends ContentProvider
{
  private static final String AUTHORITY = "com.solsatra.android.ANMP.GloftSFHM.downjoy.KeyProvider";
  /**
   * Must equal AUTHORITY plus PATH_SEGMENT for the matcher to accept it.
   */
  public static final Uri CONTENT_URI = Uri.parse("content://com.solsatra.android.ANMP.GloftSFHM.downjoy.KeyProvider/key");
  public static final int MATCH_KEY = 1;
  public static final String MIME_TYPE = "vnd.android.cursor.dir/mt-key";
  private static final String PATH_SEGMENT = "key";
  private static final UriMatcher uriMatcher;
  private KeyDatabaseHelper dbHelper;

  static
  {
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    // Only the exact path key matches; a URI with an appended row id, such as the one insert
    // returns, matches nothing and every operation rejects it.
    uriMatcher.addURI(AUTHORITY, PATH_SEGMENT, MATCH_KEY);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    int match = uriMatcher.match(uri);
    // The writable database is opened before the URI is checked, so even an invalid URI opens it.
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    if (MATCH_KEY == match)
    {
      int deleted = db.delete("glshare", selection, selectionArgs);
      getContext().getContentResolver().notifyChange(uri, null);
      return deleted;
    }
    throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
  }

  @Override
  public String getType(Uri uri)
  {
    // Only MATCH_KEY falls through to return the MIME type; every other URI gets null.
    switch (uriMatcher.match(uri))
    {
    default:
      return null;
    case MATCH_KEY:
    }
    return MIME_TYPE;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    if (uriMatcher.match(uri) != MATCH_KEY)
      throw new IllegalArgumentException("Invalid URI for insert");
    long rowId = this.dbHelper.getWritableDatabase().insert("glshare", null, values);
    // A failed insert returns -1 and becomes an SQLException; the change notice uses the base URI,
    // not the new row's.
    if (rowId > 0L)
    {
      Uri rowUri = ContentUris.withAppendedId(uri, rowId);
      getContext().getContentResolver().notifyChange(uri, null);
      return rowUri;
    }
    throw new SQLException("Failed to insert row into " + uri);
  }

  @Override
  public boolean onCreate()
  {
    this.dbHelper = new KeyDatabaseHelper(getContext());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    queryBuilder.setTables("glshare");
    // The URI is checked after the builder is set up but before the readable database is opened.
    if (MATCH_KEY != uriMatcher.match(uri))
      throw new IllegalArgumentException("Unknown URI");
    Cursor cursor = queryBuilder.query(this.dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    int match = uriMatcher.match(uri);
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    if (MATCH_KEY == match)
    {
      int updated = db.update("glshare", values, selection, selectionArgs);
      getContext().getContentResolver().notifyChange(uri, null);
      return updated;
    }
    throw new IllegalArgumentException("Unknown URI");
  }
}
