package com.kakao.rocket.db.yellowid;

import android.content.ContentValues;
import android.text.TextUtils;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The open legacy (SQLCipher) database with the SQLite version it runs. Queries may name an index;
 * it is used through INDEXED BY when the SQLite version knows that clause (3.6.4 and later) and
 * left out otherwise.
 */
public class YiDataBaseWrapper {

    private final SQLiteDatabase sqliteDatabase;
    private final String sqliteVersion;

    public YiDataBaseWrapper(SQLiteDatabase sqliteDatabase, String sqliteVersion) {
        this.sqliteDatabase = sqliteDatabase;
        this.sqliteVersion = sqliteVersion;
    }

    public SQLiteDatabase getSqliteDatabase() {
        return sqliteDatabase;
    }

    public boolean isOpen() {
        return sqliteDatabase != null && sqliteDatabase.isOpen();
    }

    public void close() {
        sqliteDatabase.close();
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return sqliteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String indexName, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String orderBy, String limit) {
        return query(table, indexName, columns, selection, selectionArgs, groupBy, null, orderBy, limit);
    }

    /**
     * Like SQLiteDatabase.query with a limit, reading through indexName where the SQLite version
     * allows. Values go in selectionArgs.
     */
    public Cursor query(String table, String indexName, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        if (TextUtils.isEmpty(indexName) || !supportsIndexedBy()) {
            return sqliteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(columns == null || columns.length == 0 ? "*" : TextUtils.join(", ", columns));
        sql.append(" FROM ").append(table).append(" INDEXED BY ").append(indexName);
        if (!TextUtils.isEmpty(selection)) {
            sql.append(" WHERE ").append(selection);
        }
        if (!TextUtils.isEmpty(groupBy)) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (!TextUtils.isEmpty(having)) {
            sql.append(" HAVING ").append(having);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (!TextUtils.isEmpty(limit)) {
            sql.append(" LIMIT ").append(limit);
        }
        return sqliteDatabase.rawQuery(sql.toString(), selectionArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return sqliteDatabase.insert(table, nullColumnHack, values);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return sqliteDatabase.insertOrThrow(table, nullColumnHack, values);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return sqliteDatabase.replace(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return sqliteDatabase.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return sqliteDatabase.delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        sqliteDatabase.beginTransaction();
    }

    public void setTransactionSuccessful() {
        sqliteDatabase.setTransactionSuccessful();
    }

    public void endTransaction() {
        sqliteDatabase.endTransaction();
    }

    /** INDEXED BY came with SQLite 3.6.4; an unknown version is taken as too old. */
    boolean supportsIndexedBy() {
        if (sqliteVersion == null) {
            return false;
        }
        String[] parts = sqliteVersion.trim().split("\\.");
        int[] required = {3, 6, 4};
        for (int i = 0; i < required.length; i++) {
            int part;
            try {
                part = i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*$", "")) : 0;
            } catch (NumberFormatException e) {
                return false;
            }
            if (part != required[i]) {
                return part > required[i];
            }
        }
        return true;
    }
}
