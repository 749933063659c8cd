package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * open() must run before the other methods, since database stays null until it succeeds.
 */
public final class PushStorage
{
    private PushDatabaseHelper helper;

    private SQLiteDatabase database;

    private String[] messageColumns = new String[]
    {
            "_id", "pn_alarm_id", "creation_time", "schedule_time", "message_group", "type", "message_content"
    };

    private String[] endpointColumns = new String[]
    {
            "_id", "transport", "registration_id"
    };

    public PushStorage(Context context)
    {
        helper = new PushDatabaseHelper(context);
    }

    private void closeHelper()
    {
        try
        {

            helper.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * On SQLException database is left unchanged and the error goes to the caller, as the storage
     * cannot work without it.
     */
    public final void open()
    {
        try
        {

            database = helper.getWritableDatabase();
        }
        catch (SQLException e)
        {
            throw e;
        }
    }

    /**
     * The read-back query leaves the table unchanged. A failed insert or read-back goes to the
     * caller, so a lost message is not taken as stored.
     */
    public final void insertMessage(ContentValues values)
    {
        try
        {

            long insertId = database.insertOrThrow("Message", null, values);

            Cursor cursor = database.query("Message", messageColumns, "_id = " + insertId, null, null, null,
                    null);
            cursor.moveToFirst();
            cursor.close();
        }
        catch (SQLException e)
        {
            throw e;
        }
    }

    /**
     * Only value is bound as a parameter. column is concatenated into the clause, so it must be a
     * fixed column name.
     */
    public final void deleteMessages(String column, String value)
    {
        try
        {

            database.delete("Message", column + "=?",
                    new String[]
                    {
                        value
                    }
                    );
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    /**
     * replace deletes any row conflicting on a unique key before inserting, so saving an existing
     * endpoint overwrites it.
     */
    public final void saveEndpoint(ContentValues values)
    {
        try
        {

            database.replace("Endpoint", null, values);
        }
        catch (Exception e)
        {
            // ignored
        }
    }
}
