package com.kakao.rocket.db.yellowid;

import android.content.ContentValues;

public interface YiDatabaseStorable<T> {
    /**
     * Serializes the entire T object to the ContentValues as a key/value pair for storing into database.
     * @return The contentValues object that is used in the Content Provider (or SQLiteDatabase) operations.
     */
    ContentValues toContentValues();

    /**
     * Key of the row that toContentValues() writes.
     */
    long getPrimaryKey();
}
