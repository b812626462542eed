package com.kakao.rocket.migration

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.kakao.rocket.db.plusfriend.PlusFriendDataBase
import com.kakao.rocket.db.plusfriend.migration.PlusFriendMigrations
import com.kakao.rocket.db.yellowid.writeOldDatabase
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.service.ChatMigrationService
import com.kakao.testsupport.awaitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A database file of an older version opens as today's PlusFriendDataBase through the app's migration list (the
 * builder PlusFriendDataBase uses), keeping its rows; Room checks the migrated tables against today's schema. A database
 * of the old app moves into plus_friend.db through ChatMigrationService.
 */
@RunWith(RobolectricTestRunner::class)
class PlusFriendMigrationsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun open(name: String): PlusFriendDataBase =
        Room.databaseBuilder(context, PlusFriendDataBase::class.java, name).addMigrations(*PlusFriendMigrations.migrationList).build()

    /** A version-11 file: today's tables less the chat_room columns versions 12 and 13 add, with one room. */
    private fun writeVersion11(name: String, keepLastLogDeleted: Boolean) {
        open(name).apply { openHelper.writableDatabase; close() }
        SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.execSQL("ALTER TABLE chat_room DROP COLUMN manager_call")
            if (!keepLastLogDeleted) db.execSQL("ALTER TABLE chat_room DROP COLUMN last_log_deleted")
            db.execSQL(
                "INSERT INTO chat_room (id, name, talk_user_id, unread_count, updated_at, created_at, lastlog_id, " +
                    "last_seen_log_id, last_message, chat_label_ids, user_last_seen_log_id) VALUES (?, ?, 3, 2, 0, 0, 9, 8, '', '', 0)",
                arrayOf<Any>(5L, "Old room")
            )
            db.version = 11
        }
    }

    private fun roomColumns(db: PlusFriendDataBase): List<Any> =
        db.openHelper.writableDatabase.query("SELECT name, unread_count, manager_call, last_log_deleted FROM chat_room").use {
            assertTrue(it.moveToFirst())
            listOf(it.getString(0), it.getInt(1), it.getInt(2), it.getInt(3))
        }

    @Test
    fun version11OpensAsToday() {
        writeVersion11("v11.db", keepLastLogDeleted = false)
        val db = open("v11.db")
        assertEquals(listOf("Old room", 2, 0, 0), roomColumns(db))
        assertEquals(PlusFriendDataBase.DATABASE_VERSION, db.openHelper.writableDatabase.version)
        db.close()
    }

    @Test
    fun aColumnAlreadyThereIsNotAddedTwice() {
        writeVersion11("v11b.db", keepLastLogDeleted = true)
        val db = open("v11b.db")
        assertEquals(listOf("Old room", 2, 0, 0), roomColumns(db))
        db.close()
    }

    /** The stored version is the first application's, kept by the process: later tests find it as it was. */
    @Test
    fun migrationIsNeededUntilTheStoredVersionIs13() {
        val stored = PreferenceAccessor.pfAppPreference.plusfriendDatabaseVersion
        try {
            PreferenceAccessor.pfAppPreference.setPlusFriendDatabaseVersion(12)
            assertTrue(PlusFriendMigrations.isNeedPfMigration())
            PreferenceAccessor.pfAppPreference.setPlusFriendDatabaseVersion(13)
            assertFalse(PlusFriendMigrations.isNeedPfMigration())
        } finally {
            PreferenceAccessor.pfAppPreference.setPlusFriendDatabaseVersion(stored)
        }
    }

    class MigrationEnd {
        @Volatile var ended = false

        @Subscribe
        fun onEvent(event: ChatMigrationService.DoMigrationWorkEndEvent) {
            ended = true
        }
    }

    /** The service writes through its own application's DbManager, so the rows are in this application's plus_friend.db. */
    @Test
    fun oldDatabaseMigratesThroughChatMigrationService() {
        writeOldDatabase(context)
        val end = MigrationEnd()
        EventBus.getDefault().register(end)
        val service = Robolectric.buildService(ChatMigrationService::class.java).create()
        try {
            EventBus.getDefault().post(ChatMigrationService.DoMigrationEvent())
            awaitUntil("migration end") { end.ended }
        } finally {
            service.destroy()
            EventBus.getDefault().unregister(end)
        }

        SQLiteDatabase.openDatabase(context.getDatabasePath("plus_friend.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            val logs = db.rawQuery("SELECT chat_log.id, chat_id, profile_id, nick_name FROM chat_log LEFT JOIN author ON author.id = author_id", null).use {
                generateSequence { if (it.moveToNext()) listOf(it.getLong(0), it.getLong(1), it.getLong(2), it.getString(3)) else null }.toList()
            }
            assertEquals(listOf(listOf(601L, 21L, 1001L, "Kim")), logs)
        }
    }
}
