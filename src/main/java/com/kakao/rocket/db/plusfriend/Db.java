package com.kakao.rocket.db.plusfriend;

import android.database.Cursor;

/**
 * Reads one column of the cursor's current row by column name; a missing column throws
 * IllegalArgumentException. Booleans are stored as integers, any value but 0 being true.
 */
public final class Db {

    private Db() {
    }

    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    public static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    public static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    public static boolean getBoolean(Cursor cursor, String columnName) {
        return getInt(cursor, columnName) != 0;
    }
}
