package com.evtario.patientbase.db;

import android.content.Context;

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
     * Deletes the row of this uid; returns the number of rows deleted.
     */
    public int delete(String uid) {
        return dbManager.getWritableDatabase().delete(TABLE_NAME,
                Columns.UID.getName() + " = ?", new String[]{uid});
    }
}
