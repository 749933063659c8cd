/*
 * The table is created on first open. Raising DATABASE_VERSION drops it and recreates it empty,
 * which loses every key.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The glshare table that KeyProvider serves: keys and their values, one row each
public class KeyDatabaseHelper extends SQLiteOpenHelper
{
  private static final String DATABASE_NAME = "glshare.db";
  private static final int DATABASE_VERSION = 1;

  public KeyDatabaseHelper(Context context)
  {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // The key column has no UNIQUE constraint, so nothing at the database level stops the same key
    // from being stored in more than one row.
    db.execSQL("CREATE TABLE glshare (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    db.execSQL("DROP TABLE IF EXISTS glshare");
    onCreate(db);
  }
}
