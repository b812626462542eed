/*
 * Defines the schema of a "user" table with id, name, tel and email columns, and writes User
 * objects into it through an SQLBrite database. CREATE_TABLE and toContentValues both use the same
 * column-name constants, so renaming a constant changes the table definition and the inserted keys
 * together. insert converts a User with toContentValues and stores it with replace-on-conflict
 * semantics.
 */
package com.kakao.rocket.db.plusfriend;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.kakao.rocket.model.User;
import com.squareup.sqlbrite3.BriteDatabase;

public class UserDbController {
    public static final String TABLE = "user";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TEL = "tel";
    public static final String EMAIL = "email";

    public static final String[] COLUMNS = {
            ID,
            NAME,
            TEL,
            EMAIL
    };

    /**
     * These are table-qualified names and aliases for select lists. For example, QUERY_COLUMN_ID
     * with ALIAS_ID yields "user.id AS manager_id".
     */
    public static String ALIAS_ID = "manager_id";
    public static String ALIAS_NAME = "manager_name";
    public static String QUERY_COLUMN_ID = "user." + ID;
    public static String QUERY_COLUMN_NAME = "user." + NAME;
    public static String QUERY_COLUMN_TEL = "user." + TEL;
    public static String QUERY_COLUMN_EMAIL = "user." + EMAIL;

    /**
     * id is the INTEGER PRIMARY KEY, so it is the key that CONFLICT_REPLACE in insert matches on.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE + "(" +
            ID + " INTEGER NOT NULL PRIMARY KEY," +
            NAME + " TEXT," +
            TEL + " TEXT," +
            EMAIL + " TEXT" +
            ")";

    public final static String QUERY_TABLES = "user";
    private final static String[] QUERY_COLUMNS = {
            QUERY_COLUMN_ID + " AS " + ALIAS_ID,
            QUERY_COLUMN_NAME,
            QUERY_COLUMN_TEL,
            QUERY_COLUMN_EMAIL
    };

    private BriteDatabase db;

    public UserDbController(BriteDatabase db) {
        this.db = db;
    }

    public long insert(User user) {
        // An existing row with the same id is replaced instead of rejected. The result is the row
        // id that BriteDatabase.insert reports.
        return db.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, this.toContentValues(user));
    }

    public ContentValues toContentValues(User user) {
        ContentValues values = new ContentValues();
        values.put(ID, user.id);
        values.put(NAME, user.name);
        values.put(TEL, user.tel);
        values.put(EMAIL, user.email);
        return values;
    }
}
