/*
 * Provides a base class for a table row that reads and writes itself through the adapter returned
 * by YiDatabaseAdapter.getInstance(). Subclasses supply toContentValues, the primary-key column
 * name and the key value. Updates and destroy target rows with the condition built from the key
 * column and value, while the create and replace methods pass values straight to the adapter. A
 * JSON value for column v is kept in a YiJSONColumnMapper, which setV fills and updateV writes
 * back on its own.
 */
package com.kakao.rocket.db.yellowid;

import android.content.ContentValues;

import com.kakao.rocket.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sqlcipher.Cursor;
import android.database.sqlite.SQLiteConstraintException;

public abstract class YiBaseRecord {
    public static final String COL_V = "v";

    protected String tableName;
    /**
     * Holds the JSON for column v. It is set from a cursor or a string and read back through getV.
     */
    protected YiJSONColumnMapper jv;

    public YiBaseRecord(String tableName) {
        this.tableName = tableName;
        jv = new YiJSONColumnMapper(COL_V);
    }

    private YiBaseDatabaseAdapter getDAO() {
        return YiDatabaseAdapter.getInstance();
    }

    @SuppressWarnings("UnusedDeclaration")
    public long create() {
        return getDAO().insert(tableName, this.toContentValues());
    }

    @SuppressWarnings("UnusedDeclaration")
    public long createOrThrow() {
        return getDAO().insertOrThrow(tableName, this.toContentValues());
    }

    @SuppressWarnings("UnusedDeclaration")
    public void createOrUpdate() {
        createOrUpdate(this.toContentValues());
    }

    @SuppressWarnings("UnusedDeclaration")
    public void destroy() {
        // Deletes every row matching getPrimaryCondition and discards the count.
        getDAO().getDB().delete(tableName, getPrimaryCondition(), null);
    }

    /**
     * Concatenates the column and the numeric key without bound arguments, giving for example
     * "id=42" for key 42.
     */
    protected String getPrimaryCondition() {
        return getPrimaryColumnName() + "=" + getPrimarykey();
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getV() {
        return jv.getV();
    }

    @SuppressWarnings("UnusedDeclaration")
    public long replace() {
        return getDAO().replace(tableName, this.toContentValues());
    }

    @SuppressWarnings("UnusedDeclaration")
    public long replaceWithoutV() {
        return getDAO().replace(tableName, this.toContentValuesWithoutV());
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setV(Cursor c) {
        jv.setV(c);
    }

    /**
     * Merges rather than replaces. Each key parsed from v is copied into jv with setVObject, and
     * this loop does not touch keys that are absent from v.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void setVforMerge(String v) {
        YiJSONColumnMapper tempMapper = new YiJSONColumnMapper("");
        tempMapper.setV(v);
        Iterator<String> keyItr = tempMapper.getVkeys();

        while (keyItr.hasNext()) {
            String key = keyItr.next();
            jv.setVObject(key, tempMapper.getVObject(key));
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void update() {
        getDAO().getDB().update(tableName, this.toContentValues(), getPrimaryCondition(), null);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void updateV() {
        // Writes only the v column of this record's row, leaving the other columns unchanged.
        Map<String, String> map = new HashMap<String, String>();
        map.put(COL_V, this.getV());
        update(map);
    }

    public abstract ContentValues toContentValues();

    @SuppressWarnings("unused")
    public ContentValues toContentValuesWithoutV() {
        return null;
    }

    public abstract String getPrimaryColumnName();

    public abstract long getPrimarykey();

    public long create(ContentValues values) {
        return getDAO().insert(tableName, values);
    }

    public long createOrThrow(ContentValues values) {
        return getDAO().insertOrThrow(tableName, values);
    }

    /**
     * Tries an insert first. When it throws a SQLiteConstraintException, such as on a duplicate
     * primary key, the exception is logged and the same values are applied as an update to the
     * matching row. Other exceptions propagate.
     */
    public void createOrUpdate(ContentValues values) {
        try {
            createOrThrow(values);
        } catch (SQLiteConstraintException e) {
            Logger.w(e.getMessage() + values.toString());
            update(values);
        }
    }

    public long replace(ContentValues values) {
        return getDAO().replace(tableName, values);
    }

    public void setV(String v) {
        jv.setV(v);
    }

    public void update(ContentValues values) {
        getDAO().getDB().update(tableName, values, getPrimaryCondition(), null);
    }

    /**
     * Each map entry becomes a string column value. Only those columns change in the rows matching
     * the primary condition.
     */
    public void update(Map<String, String> map) {
        ContentValues values = new ContentValues();

        for (String key : map.keySet()) {
            values.put(key, map.get(key));
        }

        getDAO().getDB().update(tableName, values, getPrimaryCondition(), null);
    }
}
