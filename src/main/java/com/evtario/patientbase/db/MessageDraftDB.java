/*
 * Stores one unsent draft per conversation id in the message_draft table of the shared DBManager
 * database. A draft is read with queryMessageDraftWithId and removed with deleteWithMessageId. It
 * is saved by update, or by insert when update changes 0 rows, since the id is the primary key.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Table of unsent chat drafts, one row per conversation (message) id.
 */
public class MessageDraftDB {

    static final String TABLE_NAME = "message_draft";

    public enum Columns {
        MESSAGE_ID("message_id"),
        MESSAGE_DRAFT("message_draft");

        private final String name;

        Columns(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + Columns.MESSAGE_ID.getName() + " TEXT PRIMARY KEY, "
            + Columns.MESSAGE_DRAFT.getName() + " TEXT)";

    private static MessageDraftDB sInstance;

    private final DBManager dbManager;

    public static synchronized MessageDraftDB getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageDraftDB(context);
        }
        return sInstance;
    }

    private MessageDraftDB(Context context) {
        dbManager = DBManager.getInstance(context);
    }

    /**
     * Returns the saved draft of this id, or "" when there is none.
     */
    public String queryMessageDraftWithId(String messageId) {
        // Starts as the empty string, so a missing row and a stored empty draft look the same to
        // the caller.
        String draft = "";
        Cursor cursor = dbManager.getReadableDatabase().query(TABLE_NAME,
                new String[]{Columns.MESSAGE_DRAFT.getName()},
                Columns.MESSAGE_ID.getName() + " = ?", new String[]{messageId},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                draft = cursor.getString(0);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading it throws.
            cursor.close();
        }
        return draft;
    }

    public int deleteWithMessageId(String messageId) {
        // Returns the number of rows removed: 1 when a draft existed, 0 otherwise.
        return dbManager.getWritableDatabase().delete(TABLE_NAME,
                Columns.MESSAGE_ID.getName() + " = ?", new String[]{messageId});
    }

    /**
     * Returns the number of rows changed; 0 when the id has no row yet.
     */
    public int update(String messageId, ContentValues values) {
        return dbManager.getWritableDatabase().update(TABLE_NAME, values,
                Columns.MESSAGE_ID.getName() + " = ?", new String[]{messageId});
    }

    public long insert(ContentValues values) {
        // Returns -1 instead of a row id when the insert fails, such as for an id that already has
        // a row.
        return dbManager.getWritableDatabase().insert(TABLE_NAME, null, values);
    }
}
