package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Table of the logged-in user's own profile, one row per uid.
 */
public class MyInfoDB {

    static final String TABLE_NAME = "my_info";

    public enum Columns {
        UID("uid"),
        USER_INFO("user_info");

        private final String name;

        Columns(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The uid as primary key is what lets save replace the row of the same uid.
     */
    static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + Columns.UID.getName() + " TEXT PRIMARY KEY, "
            + Columns.USER_INFO.getName() + " TEXT)";

    private static MyInfoDB sInstance;

    private final DBManager dbManager;

    public static synchronized MyInfoDB getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyInfoDB(context);
        }
        return sInstance;
    }

    private MyInfoDB(Context context) {
        dbManager = DBManager.getInstance(context);
    }

    /**
     * Stores the user's profile (JSON text) under the uid, replacing an older one.
     */
    public void save(String uid, String userInfo) {
        ContentValues values = new ContentValues();
        values.put(Columns.UID.getName(), uid);
        values.put(Columns.USER_INFO.getName(), userInfo);
        // CONFLICT_REPLACE removes any row with this uid before inserting, so the first and all
        // later saves need no check.
        dbManager.getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored profile (JSON text) of this uid, or null.
     */
    public String query(String uid) {
        Cursor cursor = dbManager.getReadableDatabase().query(TABLE_NAME,
                new String[]{Columns.USER_INFO.getName()}, Columns.UID.getName() + " = ?",
                new String[]{uid}, null, null, null);
        try {
            // The value is read before the finally closes the cursor.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the row of this uid; returns the number of rows deleted.
     */
    public int delete(String uid) {
        // Returns 0 or 1, since the uid is the key.
        return dbManager.getWritableDatabase().delete(TABLE_NAME,
                Columns.UID.getName() + " = ?", new String[]{uid});
    }
}
