/*
 * Creates and migrates the SQLite schema through the SupportSQLiteOpenHelper callback. onCreate
 * builds the author, user, chat, chat_log and sending_log tables directly at VERSION 4, while
 * onUpgrade brings an older chat_log table up to the same column set, checking for existing
 * columns with isColumnExists.
 */
package com.kakao.rocket.db.plusfriend;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DbOpenHelper extends SupportSQLiteOpenHelper.Callback {

    /**
     * Raising this runs onUpgrade on existing databases, so a new column needs both an upgrade
     * case and a place in the CREATE statements.
     */
    private static final int VERSION = 4;
    private static final String CREATE_CHAT_ID_INDEX = "CREATE INDEX item_list_id ON chat (id)";
    private static final String CREATE_SEDING_CHAT_LOG_INDEX = "CREATE INDEX sending_chat_log_list_by_chat_id ON chat (id)";

    public DbOpenHelper() {
        super(VERSION);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE author(id INTEGER NOT NULL PRIMARY KEY,nick_name TEXT,uuid TEXT,profile_image_url TEXT,full_profile_image_url TEXT,original_profile_image_url TEXT, deactivated_at INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE user(id INTEGER NOT NULL PRIMARY KEY,name TEXT,tel TEXT,email TEXT)");
        db.execSQL("CREATE TABLE chat(id INTEGER NOT NULL PRIMARY KEY,name TEXT,talk_user_id INTEGER,profile_id INTEGER NOT NULL DEFAULT 0,unread_count INTEGER,is_blocked INTEGER NOT NULL DEFAULT 0,updated_at INTEGER NOT NULL,created_at INTEGER NOT NULL,lastlog_id INTEGER NOT NULL,last_seen_log_id INTEGER NOT NULL,last_message TEXT,memo TEXT)");
        db.execSQL(CREATE_CHAT_ID_INDEX);
        db.execSQL(ChatLogDbController.CREATE_TABLE);
        db.execSQL(SendingChatLogDbController.CREATE_TABLE);
        db.execSQL(CREATE_SEDING_CHAT_LOG_INDEX);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Each older version falls through to the later upgrade steps
        switch (oldVersion) {
            case 0:
            case 1:
                // These two ALTERs have no existence check, so they rely on version 0 and 1 tables
                // lacking enc and vfield2.
                db.execSQL("ALTER TABLE "+ ChatLogDbController.TABLE +" ADD "+ ChatLogDbController.ENC +" TEXT NOT NULL DEFAULT 1;");
                db.execSQL("ALTER TABLE "+ ChatLogDbController.TABLE +" ADD "+ ChatLogDbController.VFIELD2 +" TEXT;");
            case 2:
                if (!isColumnExists(db, ChatLogDbController.TABLE, ChatLogDbController.VFIELD)) {
                    db.execSQL("ALTER TABLE "+ ChatLogDbController.TABLE +" ADD "+ ChatLogDbController.VFIELD +" TEXT;");
                }
            case 3:
                if (!isColumnExists(db, ChatLogDbController.TABLE, ChatLogDbController.SUPPLEMENT)) {
                    db.execSQL("ALTER TABLE "+ ChatLogDbController.TABLE +" ADD "+ ChatLogDbController.SUPPLEMENT +" TEXT;");
                }
                break;
        }
    }

    public boolean isColumnExists(SupportSQLiteDatabase db, String table, String column) {
        Cursor cursor = db.query("PRAGMA table_info(" + table + ")", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String currentColumn = cursor.getString(cursor.getColumnIndex("name"));
                if (column.equalsIgnoreCase(currentColumn)) {
                    return true;
                }
            }
        }
        return false;
    }
}
