package com.kakao.rocket.db.yellowid.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;

import com.kakao.rocket.db.yellowid.YiDataBaseWrapper;
import com.kakao.rocket.db.yellowid.YiDatabaseAdapter;
import com.kakao.rocket.db.yellowid.YiDatabaseStorable;
import com.kakao.rocket.log.Logger;

import net.sqlcipher.Cursor;

/**
 * Access to one table of the legacy database. Rows are found by the column getPrimaryColumnName
 * names, matched against the item's getPrimaryKey.
 */
public abstract class YiBaseDAO<T extends YiDatabaseStorable<T>> {

    protected final String tableName;

    public YiBaseDAO(String tableName) {
        this.tableName = tableName;
    }

    protected YiDataBaseWrapper getDB() {
        return YiDatabaseAdapter.getInstance().getDB();
    }

    public abstract T populateObject(Cursor cursor) throws Exception;

    public abstract String getPrimaryColumnName();

    /**
     * The row whose primary column is id. Null columns means all columns.
     */
    public Cursor get(String[] columns, long id) {
        return getDB().query(tableName, columns, getPrimaryColumnName() + "=?", new String[]{String.valueOf(id)},
                null, null, null);
    }

    public Cursor get(String[] columns, String selection, String orderBy) {
        return getDB().query(tableName, columns, selection, null, null, null, orderBy);
    }

    /**
     * Inserts the item; when its key is taken already, the stored row is updated instead.
     */
    public void insertOrUpdate(T item) {
        try {
            getDB().insertOrThrow(tableName, null, item.toContentValues());
        } catch (SQLiteConstraintException e) {
            Logger.w(e);
            update(item);
        }
    }

    /**
     * Returns the number of rows changed.
     */
    public int update(T item) {
        return update(item.getPrimaryKey(), item.toContentValues());
    }

    public int update(long id, ContentValues values) {
        return getDB().update(tableName, values, getPrimaryColumnName() + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the number of rows deleted.
     */
    public int delete(long id) {
        return getDB().delete(tableName, getPrimaryColumnName() + "=?", new String[]{String.valueOf(id)});
    }
}
