/*
 * Keeps chat messages in one SQLite table keyed by message id and reads them back as message
 * objects. save writes every field of an XMessage, plus the display name and file path of an
 * IMMessage. query rebuilds the messages through IMGlobalSetting.msgFactory and sorts them by send
 * time. One helper is shared per application context through getInstance.
 */
package com.garbenor.im;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garbenor.im.ui.IMGlobalSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of chat messages, one row per message id.
 */
public class MessageDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "garbenor_im.db";
    /**
     * Raising this number runs onUpgrade, which drops the table, so every stored message is lost
     * on a version change.
     */
    private static final int DB_VERSION = 4;
    private static final String TABLE = "xmessage";

    private static MessageDB sInstance;

    private final Context mContext;

    /**
     * The store of the running application (a new one when the application object changed).
     */
    public static synchronized MessageDB getInstance(Context context) {
        Context app = context.getApplicationContext();
        // This compares references: only a different application context object replaces the
        // shared helper.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new MessageDB(app);
        }
        return sInstance;
    }

    private MessageDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, chat_id TEXT, type INTEGER, from_type INTEGER,"
                + " content TEXT, user_id TEXT, user_name TEXT, from_self INTEGER, send_success INTEGER,"
                + " send_time INTEGER, display_name TEXT, ext_obj TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: the old rows are discarded and the current schema is created
        // empty, whatever the old version was.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Inserts the message or replaces the row with the same id.
     */
    public void save(XMessage message) {
        ContentValues cv = new ContentValues();
        cv.put("id", message.getId());
        cv.put("chat_id", message.getChatId());
        cv.put("type", message.getType());
        cv.put("from_type", message.getFromType());
        cv.put("content", message.getContent());
        cv.put("user_id", message.getUserId());
        cv.put("user_name", message.getUserName());
        cv.put("from_self", message.isFromSelf() ? 1 : 0);
        cv.put("send_success", message.isSendSuccess() ? 1 : 0);
        cv.put("send_time", message.getSendTime());
        // For a plain XMessage these two columns are not put. Because a replace writes a fresh
        // row, they end up null even when the row had values before.
        if (message instanceof IMMessage) {
            cv.put("display_name", ((IMMessage) message).getDisplayName());
            cv.put("ext_obj", ((IMMessage) message).getExtObj());
        }
        // CONFLICT_REPLACE makes save an upsert. Saving the same message again, for example after
        // its send state changes, overwrites its row instead of failing on the primary key.
        getWritableDatabase().insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The messages of one chat, oldest first, made by IMGlobalSetting.msgFactory.
     */
    public List<XMessage> readMessages(String chatId) {
        return query("chat_id = ?", chatId);
    }

    /**
     * The message with the id, or null.
     */
    public XMessage readMessage(String id) {
        List<XMessage> found = query("id = ?", id);
        // id is the primary key, so at most one row matches.
        return found.isEmpty() ? null : found.get(0);
    }

    private List<XMessage> query(String selection, String value) {
        List<XMessage> messages = new ArrayList<XMessage>();
        Cursor c = getReadableDatabase().query(TABLE, null, selection, new String[]{value},
                null, null, "send_time ASC");
        try {
            while (c.moveToNext()) {
                // The factory builds the object from id and type, so the factory decides the class
                // of a read message. The IMMessage columns are read back only when it returns an
                // IMMessage.
                XMessage m = IMGlobalSetting.msgFactory.createXMessage(
                        c.getString(c.getColumnIndexOrThrow("id")), c.getInt(c.getColumnIndexOrThrow("type")));
                m.setChatId(c.getString(c.getColumnIndexOrThrow("chat_id")));
                m.setFromType(c.getInt(c.getColumnIndexOrThrow("from_type")));
                m.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                m.setUserId(c.getString(c.getColumnIndexOrThrow("user_id")));
                m.setUserName(c.getString(c.getColumnIndexOrThrow("user_name")));
                m.setFromSelf(c.getInt(c.getColumnIndexOrThrow("from_self")) == 1);
                // Booleans are stored as 1 or 0, and any other stored value reads as false.
                m.setSendSuccess(c.getInt(c.getColumnIndexOrThrow("send_success")) == 1);
                m.setSendTime(c.getLong(c.getColumnIndexOrThrow("send_time")));
                if (m instanceof IMMessage) {
                    ((IMMessage) m).setDisplayName(c.getString(c.getColumnIndexOrThrow("display_name")));
                    ((IMMessage) m).setExtObj(c.getString(c.getColumnIndexOrThrow("ext_obj")));
                }
                messages.add(m);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            c.close();
        }
        return messages;
    }
}
