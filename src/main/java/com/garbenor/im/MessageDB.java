package com.garbenor.im;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of chat messages, one row per message id.
 */
public class MessageDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "garbenor_im.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "xmessage";

    private static MessageDB sInstance;

    public static synchronized MessageDB getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageDB(context.getApplicationContext());
        }
        return sInstance;
    }

    private MessageDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, type INTEGER, from_type INTEGER,"
                + " content TEXT, user_id TEXT, user_name TEXT, from_self INTEGER, send_success INTEGER,"
                + " send_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Inserts the message or replaces the row with the same id.
     */
    public void save(XMessage message) {
        ContentValues cv = new ContentValues();
        cv.put("id", message.getId());
        cv.put("type", message.getType());
        cv.put("from_type", message.getFromType());
        cv.put("content", message.getContent());
        cv.put("user_id", message.getUserId());
        cv.put("user_name", message.getUserName());
        cv.put("from_self", message.isFromSelf() ? 1 : 0);
        cv.put("send_success", message.isSendSuccess() ? 1 : 0);
        cv.put("send_time", message.getSendTime());
        getWritableDatabase().insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
