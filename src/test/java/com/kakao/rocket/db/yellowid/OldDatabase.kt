package com.kakao.rocket.db.yellowid

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.kakao.rocket.constant.RocketConstant

/**
 * Puts a database of the old app at its own path (YiDatabaseAdapter's, version 11 of its upgrade list: chat rooms
 * and chat logs with their row ids): one room of profile 1001 with its customer (member) and one chat log. The open
 * database of an earlier test is closed first, so YiDatabaseAdapter opens this one.
 */
internal fun writeOldDatabase(context: Context) {
    YiDatabaseAdapter.getInstance()?.getDB()?.close()
    context.deleteDatabase(RocketConstant.DB_NAME_YI)
    SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(RocketConstant.DB_NAME_YI), null).use { db ->
        db.execSQL("CREATE TABLE schema_migrations ('version' TEXT NOT NULL)")
        db.execSQL("INSERT INTO schema_migrations VALUES ('11')")
        db.execSQL(
            "CREATE TABLE chat_rooms (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER NOT NULL, account_id INTEGER, profile_id INTEGER, " +
                "name TEXT, member TEXT, last_log_id INTEGER, last_message TEXT, last_seen_log_id INTEGER, unread_count INTEGER, " +
                "blocked INTEGER NOT NULL DEFAULT 0, updated_at INTEGER, created_at INTEGER)"
        )
        db.execSQL(
            "CREATE TABLE chat_logs (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, chat_room_id INTEGER, author_id INTEGER, " +
                "type INTEGER, text TEXT, send_at INTEGER, attachment TEXT, account_id INTEGER, prev_id INTEGER NOT NULL DEFAULT 0)"
        )
        db.execSQL(
            "INSERT INTO chat_rooms (id, profile_id, name, member, unread_count, updated_at) VALUES (?, ?, ?, ?, 0, 0)",
            arrayOf<Any>(21, 1001, "Old room", """{"userId":3,"nickName":"Kim"}""")
        )
        db.execSQL("INSERT INTO chat_logs (id, chat_room_id, author_id, type, text, send_at) VALUES (?, 21, 3, 1, ?, 0)", arrayOf<Any>(601, "from the old app"))
        db.version = 11
    }
}
