/*
 * Opens the app's single SQLite file through SQLiteOpenHelper and creates the four tables whose
 * SQL the table classes define. One shared instance is kept, so every table class works on the
 * same helper.
 */
package com.evtario.patientbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The patient app's one SQLite database; each XxxDB class owns one table in it.
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "evtario_patient.db";
    private static final int DB_VERSION = 1;

    private static DBManager sInstance;

    public static synchronized DBManager getInstance(Context context) {
        if (sInstance == null) {
            // The application context is held so the singleton does not keep an Activity alive.
            sInstance = new DBManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MyInfoDB.CREATE_TABLE_SQL);
        db.execSQL(MessageDraftDB.CREATE_TABLE_SQL);
        db.execSQL(XBGroupExtInfoDB.CREATE_TABLE_SQL);
        db.execSQL(DoctorInfoDB.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On a version change all four tables are dropped and recreated, so every stored row is
        // lost; a new table has to be added both here and in onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + MyInfoDB.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + MessageDraftDB.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + XBGroupExtInfoDB.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DoctorInfoDB.TABLE_NAME);
        onCreate(db);
    }
}
