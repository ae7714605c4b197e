/*
 * Keeps doctor details in the doctor_info table of the shared DBManager database, keyed by doctor
 * guid. A row is read with query, changed with update or updateColumn, and added with insert.
 * Because the guid is the primary key, an insert for a guid that already has a row fails, so
 * storing a doctor means update first and insert when update returns 0.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Cache of doctor details, one row per doctor guid; read back by DoctorInfo.parseDoctorInfo.
 */
public class DoctorInfoDB {

    static final String TABLE_NAME = "doctor_info";

    /**
     * Column names of the table; getName gives the SQL name used in CREATE_TABLE_SQL, in the where
     * clauses and as ContentValues keys.
     */
    public enum Columns {
        DOCTOR_GUID("doctor_guid"),
        DOCTOR_NAME("doctor_name"),
        DOCTOR_HOSPITAL_NAME("doctor_hospital_name"),
        DOCTOR_TITLE("doctor_title"),
        DOCTOR_DEPARTMENT_NAME("doctor_department_name"),
        DOCTOR_AVATAR("doctor_avatar"),
        DOCTOR_SKILL("doctor_skill"),
        DOCTOR_INTRODUCTION("doctor_introduction"),
        DOCTOR_FRIEND("doctor_friend"),
        DOCTOR_APPLY_FRIEND("doctor_apply_friend");

        private final String name;

        Columns(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Run by DBManager.onCreate; the two flag columns default to 0 when an insert leaves them out.
     */
    static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + Columns.DOCTOR_GUID.getName() + " TEXT PRIMARY KEY, "
            + Columns.DOCTOR_NAME.getName() + " TEXT, "
            + Columns.DOCTOR_HOSPITAL_NAME.getName() + " TEXT, "
            + Columns.DOCTOR_TITLE.getName() + " TEXT, "
            + Columns.DOCTOR_DEPARTMENT_NAME.getName() + " TEXT, "
            + Columns.DOCTOR_AVATAR.getName() + " TEXT, "
            + Columns.DOCTOR_SKILL.getName() + " TEXT, "
            + Columns.DOCTOR_INTRODUCTION.getName() + " TEXT, "
            + Columns.DOCTOR_FRIEND.getName() + " INTEGER DEFAULT 0, "
            + Columns.DOCTOR_APPLY_FRIEND.getName() + " INTEGER DEFAULT 0)";

    private static DoctorInfoDB sInstance;

    private final DBManager dbManager;

    public static synchronized DoctorInfoDB getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DoctorInfoDB(context);
        }
        return sInstance;
    }

    private DoctorInfoDB(Context context) {
        dbManager = DBManager.getInstance(context);
    }

    /**
     * Returns a cursor over the row of this doctor (empty when not cached); the caller closes it.
     */
    public Cursor query(String doctorGuid) {
        // A null column list selects every column; the guid is bound as an argument, so at most
        // one row matches the primary key.
        return dbManager.getReadableDatabase().query(TABLE_NAME, null,
                Columns.DOCTOR_GUID.getName() + " = ?", new String[]{doctorGuid},
                null, null, null);
    }

    /**
     * Returns the number of rows changed; 0 when the doctor has no row yet.
     */
    public int update(String doctorGuid, ContentValues values) {
        return dbManager.getWritableDatabase().update(TABLE_NAME, values,
                Columns.DOCTOR_GUID.getName() + " = ?", new String[]{doctorGuid});
    }

    public long insert(ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, such as for a
        // guid that already has a row.
        return dbManager.getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Sets one int column of the doctor's row.
     */
    public int updateColumn(String doctorGuid, String column, int value) {
        // The column name is used as given, so it should be one of the Columns names, e.g.
        // DOCTOR_FRIEND.getName(); like update, it changes nothing when the doctor has no row.
        ContentValues values = new ContentValues();
        values.put(column, value);
        return update(doctorGuid, values);
    }
}
