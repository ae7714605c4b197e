/*
 * Caches a member count per group id in the xb_group_ext_info table of the shared DBManager
 * database. The count is saved by update, or by insert when update changes 0 rows, and is read by
 * queryGroupMemberCount, which falls back to 0.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Table of extra group-chat information (member count), one row per group id.
 */
public class XBGroupExtInfoDB {

    static final String TABLE_NAME = "xb_group_ext_info";

    public enum Columns {
        GROUP_XB_ID("group_xb_id"),
        MEMBER_COUNT("member_count");

        private final String name;

        Columns(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * member_count has no default, so an inserted row without it stores NULL.
     */
    static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + Columns.GROUP_XB_ID.getName() + " TEXT PRIMARY KEY, "
            + Columns.MEMBER_COUNT.getName() + " INTEGER)";

    private static XBGroupExtInfoDB sInstance;

    private final DBManager dbManager;

    public static synchronized XBGroupExtInfoDB getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XBGroupExtInfoDB(context);
        }
        return sInstance;
    }

    private XBGroupExtInfoDB(Context context) {
        dbManager = DBManager.getInstance(context);
    }

    /**
     * Returns the number of rows changed; 0 when the group has no row yet.
     */
    public int update(String groupXbId, ContentValues values) {
        return dbManager.getWritableDatabase().update(TABLE_NAME, values,
                Columns.GROUP_XB_ID.getName() + " = ?", new String[]{groupXbId});
    }

    public long insert(ContentValues values) {
        // Fails with -1 when the group id already has a row, because the id is the primary key.
        return dbManager.getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Returns the stored member count of the group, or 0 when it is not known.
     */
    public int queryGroupMemberCount(String groupXbId) {
        // 0 doubles as unknown: a group with no row and a group stored with 0 members give the
        // same answer.
        int count = 0;
        Cursor cursor = dbManager.getReadableDatabase().query(TABLE_NAME,
                new String[]{Columns.MEMBER_COUNT.getName()},
                Columns.GROUP_XB_ID.getName() + " = ?", new String[]{groupXbId},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return count;
    }
}
