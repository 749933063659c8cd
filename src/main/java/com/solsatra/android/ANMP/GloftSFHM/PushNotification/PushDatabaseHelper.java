/*
 * SQLiteOpenHelper creates the file and calls onCreate the first time it is opened, and calls
 * onUpgrade when DATABASE_VERSION is raised.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The Message and Endpoint tables behind PushStorage. One endpoint is kept per transport, so
 * transport is unique and saving an endpoint again replaces it.
 */
public final class PushDatabaseHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "push_notification.db";

    /**
     * Raising this makes onUpgrade drop and recreate both tables, which loses every stored message
     * and endpoint.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * AUTOINCREMENT never reuses a deleted row's id. The time columns hold plain integers.
     */
    private static final String CREATE_MESSAGE = "CREATE TABLE Message ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, pn_alarm_id INTEGER, creation_time INTEGER, "
            + "schedule_time INTEGER, message_group TEXT, type TEXT, message_content TEXT)";

    private static final String CREATE_ENDPOINT = "CREATE TABLE Endpoint ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, transport TEXT UNIQUE, registration_id TEXT)";

    public PushDatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_MESSAGE);
        db.execSQL(CREATE_ENDPOINT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS Message");
        db.execSQL("DROP TABLE IF EXISTS Endpoint");
        onCreate(db);
    }
}
