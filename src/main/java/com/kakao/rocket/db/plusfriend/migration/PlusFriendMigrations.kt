/*
 * Defines the schema steps that take the plus-friend database from version 1 to 13, handed out in
 * ascending order through migrationList, along with a check of the stored version and a progress
 * hook. Most steps only add columns, many of them guarded by isColumnExists so a column that
 * already exists is skipped. Step 5→6 rebuilds five tables by create, copy, drop and rename. Step
 * 10→11 moves chat_room.last_message and chat_log.attachment into new encrypted columns in chunks
 * of 100. Both of these heavy steps run in their own transaction, roll back and rethrow on error,
 * and only 10→11 reports progress to the single listener in progressListener.
 */
package com.kakao.rocket.db.plusfriend.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.kakao.rocket.db.plusfriend.EncryptedString
import com.kakao.rocket.db.plusfriend.EncryptedStringConverter
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.log.ExceptionLogger
import com.kakao.rocket.log.Logger
import com.kakao.rocket.log.NonCrashLogException
import kotlin.math.max
import kotlin.math.min

object PlusFriendMigrations {
    /**
     * Holds the one listener set by setOnProgressListener; while it is null, updateProgress drops
     * every value.
     */
    private var progressListener: ((Int) -> Unit)? = null

    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // enc is NOT NULL DEFAULT 1, so every existing row gets 1, while vfield2 stays
            // nullable. Neither add is checked with isColumnExists, so this step expects both
            // columns to be absent.
            database.execSQL("""ALTER TABLE chat_log ADD enc TEXT NOT NULL DEFAULT 1;""".trimIndent())
            database.execSQL("""ALTER TABLE chat_log ADD vfield2 TEXT;""".trimIndent())
        }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // SQLite rejects ALTER TABLE ADD for a column name that already exists, so this check
            // turns the step into a no-op in that case. Steps 3→4, 4→5, 6→7, 11→12 and 12→13 use
            // the same guard.
            if (!isColumnExists(database, "chat_log", "vfield")) {
                database.execSQL("""ALTER TABLE chat_log ADD vfield TEXT;""".trimIndent())
            }
        }
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            if (!isColumnExists(database, "chat_log", "supplement")) {
                database.execSQL("""ALTER TABLE chat_log ADD supplement TEXT;""".trimIndent())
            }
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            if (!isColumnExists(database, "sending_log", "vfield")) {
                database.execSQL("""ALTER TABLE sending_log ADD vfield TEXT;""".trimIndent())
            }
        }
    }

    /**
     * Each helper rebuilds one table by creating new_X, copying rows across, dropping the old
     * table and renaming new_X to its final name.
     */
    private val MIGRATION_5_6 = object : Migration(5, 6) {
        private fun migrateChatRoom(database: SupportSQLiteDatabase) {
            database.execSQL(("""
                    CREATE TABLE new_chat_room(id INTEGER NOT NULL PRIMARY KEY,name TEXT NOT NULL, talk_user_id INTEGER NOT NULL,profile_id INTEGER NOT NULL DEFAULT 0,unread_count INTEGER NOT NULL,is_blocked INTEGER NOT NULL DEFAULT 0,updated_at INTEGER NOT NULL,created_at INTEGER NOT NULL,lastlog_id INTEGER NOT NULL,last_seen_log_id INTEGER NOT NULL,last_message TEXT NOT NULL,memo TEXT)
                """).trimIndent())
            // The source table is chat, so this step also renames chat to chat_room. Any column of
            // chat that is not in these lists is lost.
            database.execSQL(("""
                    INSERT INTO new_chat_room (id, name, talk_user_id, profile_id, unread_count, is_blocked, updated_at, created_at, lastlog_id, last_seen_log_id, last_message, memo) SELECT id, name, talk_user_id, profile_id, unread_count, is_blocked, updated_at, created_at, lastlog_id,  last_seen_log_id, last_message, memo FROM chat
                """).trimIndent())
            database.execSQL(("""
                    DROP TABLE chat
                """).trimIndent())
            database.execSQL(("""
                    ALTER TABLE new_chat_room RENAME TO chat_room
                """).trimIndent())
        }

        private fun migrateChatLog(database: SupportSQLiteDatabase) {
            // REFERENCES chat_room(id) names the table that migrateChatRoom has just produced,
            // which is why migrate calls that helper first. enc loses the NOT NULL DEFAULT 1 it
            // got in 1→2, though the existing values are copied unchanged.
            database.execSQL(("""
                    CREATE TABLE new_chat_log (id INTEGER NOT NULL PRIMARY KEY,chat_id INTEGER NOT NULL REFERENCES chat_room(id),prev_id INTEGER NOT NULL DEFAULT 0,send_at INTEGER NOT NULL DEFAULT 0,type INTEGER NOT NULL,attachment TEXT,supplement TEXT,message TEXT,profile_id INTEGER NOT NULL DEFAULT 0,author_id INTEGER NOT NULL DEFAULT 0,manager_id INTEGER NOT NULL DEFAULT 0,order_confirmed INTEGER NOT NULL DEFAULT 0,vfield TEXT,vfield2 TEXT,enc TEXT)
                """).trimIndent())
            database.execSQL(("""
                    INSERT INTO new_chat_log (id, chat_id, prev_id, send_at, type, attachment, supplement, message, profile_id, author_id, manager_id, order_confirmed, vfield, vfield2, enc) SELECT id, chat_id, prev_id, send_at, type, attachment, supplement, message, profile_id, author_id, manager_id, order_confirmed, vfield, vfield2, enc FROM chat_log
                """).trimIndent())
            // The old chat_log must be dropped before the rename below, because the name chat_log
            // is still taken until then.
            database.execSQL(("""
                    DROP TABLE chat_log
                """).trimIndent())
            database.execSQL(("""
                    ALTER TABLE new_chat_log RENAME TO chat_log
                """).trimIndent())
        }

        private fun migrateAuthor(database: SupportSQLiteDatabase) {
            database.execSQL(("""
                    CREATE TABLE new_author (id INTEGER NOT NULL PRIMARY KEY,nick_name TEXT,uuid TEXT,profile_image_url TEXT,full_profile_image_url TEXT,original_profile_image_url TEXT, deactivated_at INTEGER NOT NULL DEFAULT 0)
                """).trimIndent())
            database.execSQL(("""
                    INSERT INTO new_author (id ,nick_name ,uuid ,profile_image_url ,full_profile_image_url ,original_profile_image_url , deactivated_at) SELECT id ,nick_name ,uuid ,profile_image_url ,full_profile_image_url ,original_profile_image_url , deactivated_at FROM author
                """).trimIndent())
            database.execSQL(("""
                    DROP TABLE author
                """).trimIndent())
            database.execSQL(("""
                    ALTER TABLE new_author RENAME TO author
                """).trimIndent())
        }

        private fun migrateUser(database: SupportSQLiteDatabase) {
            database.execSQL(("""
                    CREATE TABLE new_user(id INTEGER NOT NULL PRIMARY KEY,name TEXT,tel TEXT,email TEXT)
                """).trimIndent())
            database.execSQL(("""
                    INSERT INTO new_user(id, name, tel, email ) SELECT id, name, tel, email FROM user
                """).trimIndent())
            database.execSQL(("""
                    DROP TABLE user
                """).trimIndent())
            database.execSQL(("""
                    ALTER TABLE new_user RENAME TO user
                """).trimIndent())
        }

        private fun migrateSendingChatLog(database: SupportSQLiteDatabase) {
            // The INSERT copies explicit ids, so existing rows keep them. AUTOINCREMENT only
            // affects rows inserted later without an id.
            database.execSQL(("""
                    CREATE TABLE new_sending_log (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT DEFAULT 1, type INTEGER NOT NULL, chat_id INTEGER NOT NULL, profile_id INTEGER NOT NULL, attachment TEXT, message TEXT, status INTEGER, send_at INTEGER NOT NULL, vfield TEXT)
                """).trimIndent())
            database.execSQL(("""
                    INSERT INTO new_sending_log (id , type , chat_id , profile_id , attachment , message , status , send_at , vfield ) SELECT id , type , chat_id , profile_id , attachment , message , status , send_at , vfield FROM sending_log
                """).trimIndent())
            database.execSQL(("""
                    DROP TABLE sending_log
                """).trimIndent())
            database.execSQL(("""
                    ALTER TABLE new_sending_log RENAME TO sending_log
                """).trimIndent())
        }

        override fun migrate(database: SupportSQLiteDatabase) {
            // All five rebuilds share this transaction, so either every table is rebuilt or none
            // is.
            database.beginTransaction()
            try {
                // Only the chat_room and chat_log rebuilds are timed, and each duration is in
                // milliseconds since the preceding timestamp. Author, user and sending_log are not
                // measured.
                var executeTime = System.currentTimeMillis()
                migrateChatRoom(database)
                val chatTime = System.currentTimeMillis() - executeTime
                executeTime = System.currentTimeMillis()
                migrateChatLog(database)
                val chatLogTime = System.currentTimeMillis() - executeTime
                migrateAuthor(database)
                migrateUser(database)
                migrateSendingChatLog(database)

                Logger.dt(getTag(startVersion, endVersion), "[chat] : $chatTime")
                Logger.dt(getTag(startVersion, endVersion), "[chatLog] : $chatLogTime")
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                Logger.et(getTag(startVersion, endVersion), e)
                // The error is rethrown after logging so the caller sees the failure. The finally
                // block then ends the transaction without success, which rolls it back.
                throw e
            } finally {
                database.endTransaction()
            }
        }
    }

    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            if (!isColumnExists(db, "chat_room", "check_add_friend_message")) {
                // DEFAULT null leaves the new column NULL on every existing row.
                db.execSQL("""ALTER TABLE chat_room ADD check_add_friend_message INTEGER DEFAULT null;""".trimIndent())
            }
        }
    }

    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // These adds are not guarded, so the step expects none of the seven columns to exist
            // yet. The NOT NULL defaults fill the existing rows: 0 for the flags and assignee_id,
            // '[]' for chat_label_ids and '' for writing_message.
            db.execSQL("""ALTER TABLE chat_room ADD is_starred INTEGER NOT NULL DEFAULT 0""".trimIndent())
            db.execSQL("""ALTER TABLE chat_room ADD is_done INTEGER NOT NULL DEFAULT 0""".trimIndent())
            db.execSQL("""ALTER TABLE chat_room ADD is_replied INTEGER NOT NULL DEFAULT 0""".trimIndent())
            db.execSQL("""ALTER TABLE chat_room ADD is_read INTEGER NOT NULL DEFAULT 0""".trimIndent())
            db.execSQL("""ALTER TABLE chat_room ADD assignee_id INTEGER NOT NULL DEFAULT 0""".trimIndent())
            db.execSQL("""ALTER TABLE chat_room ADD chat_label_ids TEXT NOT NULL DEFAULT '[]'""".trimIndent())
            db.execSQL("""ALTER TABLE chat_room ADD writing_message TEXT NOT NULL DEFAULT ''""".trimIndent())

            // IF NOT EXISTS lets this CREATE succeed even when a profile table is already present.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS profile (id INTEGER NOT NULL PRIMARY KEY,version INTEGER NOT NULL)""".trimIndent()
            )
        }
    }

    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """ALTER TABLE chat_room ADD user_last_seen_log_id INTEGER NOT NULL DEFAULT 0""".trimIndent()
            )
        }
    }

    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """ALTER TABLE chat_room ADD need_manager_confirm INTEGER NOT NULL DEFAULT 0""".trimIndent()
            )
        }
    }

    /**
     * Runs chat_room first, with progress 0..10, then chat_log, with progress 10..100, inside one
     * transaction.
     */
    private val MIGRATION_10_11 = object : Migration(10, 11) {
        private fun migrateChatRoom(db: SupportSQLiteDatabase) {
            val DATABASE_CHUNK_SIZE = 100

            // encrypted_TEXT 컬럼 추가
            val encryptedStringConverter = EncryptedStringConverter()
            // Existing rows get '' here, so chat_room rows with an empty last_message keep '' in
            // the new column.
            db.execSQL("""ALTER TABLE chat_room ADD encrypted_last_message TEXT NOT NULL DEFAULT ''""".trimIndent())
            var totalCount = 0
            var currentCount = 0
            // The count covers every chat_room row, not only those with a non-empty last_message.
            // It can therefore exceed the rows actually converted, and progress may end below 10.
            db.query("""SELECT COUNT(*) FROM chat_room """.trimIndent())
                .use { c ->
                    totalCount = if (c.moveToFirst()) {
                        c.getInt(0)
                    } else {
                        0
                    }
                }

            // For example, 250 rows give 250/100 + 1 = 3 passes. When there are 0 rows, one pass
            // runs and finds nothing, so the division in the progress formula is never reached.
            val pageSize = (totalCount / DATABASE_CHUNK_SIZE) + 1
            for (index in 0 until pageSize) {
                // There is no OFFSET because each converted row has its last_message set to ''
                // below. The filter then excludes it, so each pass returns the next unconverted
                // rows.
                db.query(
                    """SELECT id, last_message FROM chat_room WHERE last_message != '' LIMIT $DATABASE_CHUNK_SIZE""".trimIndent()
                ).use { c ->
                    if (c.moveToFirst()) {
                        do {
                            val rowId = c.getLong(c.getColumnIndexOrThrow("id"))
                            val encryptedString = c.getString(c.getColumnIndexOrThrow("last_message"))

                            val cv = ContentValues().apply {
                                // The column value comes from
                                // EncryptedStringConverter.toDatabaseValue applied to the plain
                                // text wrapped in EncryptedString.
                                put("encrypted_last_message", encryptedStringConverter.toDatabaseValue(EncryptedString(encryptedString)))
                                put("last_message", "")
                            }
                            // The 0 passed here is the platform's CONFLICT_NONE conflict
                            // algorithm.
                            db.update(
                                "chat_room",
                                0,
                                cv,
                                "id = ?",
                                arrayOf(rowId.toString())
                            )
                            // Maps chat_room progress onto 0..10. For example, 50 of 200 rows
                            // gives (50 × 10 / 200).toInt() = 2.
                            currentCount++
                            updateProgress((currentCount * 10f / totalCount).toInt())
                        } while (c.moveToNext())
                    }
                }
            }

            Logger.dt("migration", "chat_room total:$currentCount")
        }

        // The migration parameter is not read. progressGap shifts progress so this phase fills
        // progressGap..100.
        private fun migrateChatLog(db: SupportSQLiteDatabase, migration: Migration, progressGap: Int = 0) {
            val DATABASE_CHUNK_SIZE = 100

            // encrypted_TEXT 컬럼 추가
            val encryptedStringConverter = EncryptedStringConverter()
            // The column is added before the early return below, so it exists even when no
            // attachment needs converting.
            db.execSQL("""ALTER TABLE chat_log ADD encrypted_attachment TEXT""".trimIndent())

            var totalCount = 0
            var currentCount = 0
            // Unlike chat_room, only rows that will actually be converted are counted, so progress
            // can reach exactly 100.
            db.query("""SELECT COUNT(*) FROM chat_log WHERE attachment IS NOT NULL""".trimIndent())
                .use { c ->
                    totalCount = if (c.moveToFirst()) {
                        c.getInt(0)
                    } else {
                        0
                    }
                }

            if (totalCount == 0) {
                Logger.dt("migration", "chatLog total count is zero!")
                return
            }

            // Each pass takes the first 100 rows whose attachment is still non-null. Every handled
            // row has its attachment set to null, on success or on failure, so later passes move
            // on to new rows.
            val pageSize = (totalCount / DATABASE_CHUNK_SIZE) + 1
            for (index in 0 until pageSize) {
                db.query(
                    """SELECT id, attachment FROM chat_log WHERE attachment IS NOT NULL LIMIT $DATABASE_CHUNK_SIZE""".trimIndent()
                ).use { c ->
                    if (c.moveToFirst()) {
                        do {
                            // Declared outside runCatching so the failure branch can tell whether
                            // the id was read before the error. Because the lambda captures and
                            // assigns this var, the compiler cannot smart-cast it, hence the
                            // explicit cast further down.
                            var rowId: Number? = null
                            // A failure on one row is caught here so the loop continues with the
                            // next row instead of aborting the whole migration.
                            val e = runCatching {
                                rowId = c.getLong(c.getColumnIndexOrThrow("id"))
                                val encryptedString = c.getString(c.getColumnIndexOrThrow("attachment"))

                                val cv = ContentValues().apply {
                                    put(
                                        "encrypted_attachment",
                                        encryptedStringConverter.toDatabaseValue(
                                            EncryptedString(
                                                encryptedString
                                            )
                                        )
                                    )
                                    put("attachment", null as String?)
                                }
                                db.update(
                                    "chat_log",
                                    0,
                                    cv,
                                    "id = ?",
                                    arrayOf(rowId.toString())
                                )

                                // With progressGap 10 and 90 rows, row 45 reports (45 × 90 /
                                // 90).toInt() + 10 = 55, and the last row reports 100.
                                currentCount++
                                updateProgress((currentCount * (100f - progressGap) / totalCount).toInt() + progressGap)
                            }.exceptionOrNull()

                            if (e != null) {
                                Logger.e(e)

                                // With no id there is no row to update, so the failure is only
                                // reported as a non-crash exception. With an id, both columns are
                                // nulled, so that row's attachment is lost but it leaves the
                                // attachment IS NOT NULL query.
                                if (rowId == null) {
                                    ExceptionLogger.logException(NonCrashLogException("MIGRATION_10_11 passed row!!", e))
                                } else {
                                    // upgrade 처리 하다가 실패 했을 때 attachment, encrypted_attachment 둘다 null 처리
                                    db.update(
                                        "chat_log",
                                        0,
                                        ContentValues().apply {
                                            put(
                                                "encrypted_attachment",
                                                null as String? // for type inference issue
                                            )
                                            put("attachment", null as String? // for type inference issue
                                            )
                                        },
                                        "id = ?",
                                        arrayOf(((rowId as Number).toLong().toString()))
                                    )
                                }
                            }
                        } while (c.moveToNext())
                    }
                }

                // Logged once per pass, so the running count appears after every chunk of 100.
                Logger.dt("migration", "chatLog total:$totalCount, current:$currentCount")
            }
        }

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                var executeTime = System.currentTimeMillis()
                migrateChatRoom(db)
                val chatTime = System.currentTimeMillis() - executeTime

                executeTime = System.currentTimeMillis()
                // Passes this migration and a gap of 10, matching the 0..10 range already used by
                // the chat_room phase.
                migrateChatLog(db, this, 10)
                val chatLogTime = System.currentTimeMillis() - executeTime

                Logger.dt(getTag(startVersion, endVersion), "[chat] : $chatTime")
                Logger.dt(getTag(startVersion, endVersion), "[chatLog] : $chatLogTime")

                // Errors caught per row in migrateChatLog do not reach this point. Failures such
                // as an ALTER or a count query do reach the catch block and roll back both phases.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Logger.et(getTag(startVersion, endVersion), e)
                throw e
            } finally {
                db.endTransaction()
            }
        }
    }

    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            if (!isColumnExists(db, "chat_room", "last_log_deleted")) {
                db.execSQL("ALTER TABLE chat_room ADD last_log_deleted INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            if (!isColumnExists(db, "chat_room", "manager_call")) {
                db.execSQL("ALTER TABLE chat_room ADD manager_call INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    fun isColumnExists(db: SupportSQLiteDatabase, table: String, column: String): Boolean {
        db.query("PRAGMA table_info($table)", arrayOf<Any>()).use { c ->
            while (c.moveToNext()) {
                // The name column is looked up on each row. A negative index means it is absent,
                // and that row is skipped rather than throwing.
                val index = c.getColumnIndex("name")
                if (index >= 0) {
                    if (column.equals(c.getString(index), ignoreCase = true)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * The array holds one step for each version from 1 to 13, with no gaps, in ascending order of
     * startVersion.
     */
    val migrationList = arrayOf(
        MIGRATION_1_2,
        MIGRATION_2_3,
        MIGRATION_3_4,
        MIGRATION_4_5,
        MIGRATION_5_6,
        MIGRATION_6_7,
        MIGRATION_7_8,
        MIGRATION_8_9,
        MIGRATION_9_10,
        MIGRATION_10_11,
        MIGRATION_11_12,
        MIGRATION_12_13
    )

    /**
     * For example, startVersion 10 and endVersion 11 give "MIGRATION_10_11".
     */
    private fun getTag(startVersion: Int, endVersion: Int): String =
            "MIGRATION_${startVersion}_${endVersion}"

    // Clamps the progress to 0..100 before notifying the listener
    private fun updateProgress(progress: Int) {
        // For example, 105 becomes 100 and -3 becomes 0.
        val modifiedProgress: Int = max(min(progress, 100), 0)

        progressListener?.invoke(modifiedProgress)
    }

    /**
     * Synchronized on the PlusFriendMigrations object, so concurrent callers read and log one at a
     * time.
     */
    @Synchronized
    fun isNeedPfMigration(): Boolean {
        val plusfriendDatabaseVersion = PreferenceAccessor.pfAppPreference.plusfriendDatabaseVersion
        // 13 is the endVersion of the last entry in migrationList, so any stored version below it
        // still has steps left to run. apply logs the comparison and then returns the Boolean
        // unchanged.
        return (plusfriendDatabaseVersion < 13).apply {
            Logger.dt(
                "Migration",
                    "[isNeedPfMigration] $plusfriendDatabaseVersion < 13, $this"
            )
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept. It has to be set before
     * MIGRATION_10_11 runs to receive that step's progress.
     */
    fun setOnProgressListener(listener: (Int) -> Unit) {
        progressListener = listener
    }
}
