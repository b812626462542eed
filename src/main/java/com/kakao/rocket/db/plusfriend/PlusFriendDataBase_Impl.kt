/*
 * Implements the Room database behind PlusFriendDataBase. It declares six tables (chat_room,
 * chat_log, author, sending_log, user and profile), gives out one lazily built DAO per type, and
 * supplies the open delegate that Room drives when it opens the file. On a fresh file the delegate
 * creates the tables and writes the schema identity hash into room_master_table. On every open it
 * turns on foreign-key enforcement and starts the invalidation tracker. After creation or
 * migration it compares each live table with the expected columns, foreign keys and indices. The
 * table name lists, the CREATE statements and the TableInfo expectations describe one schema and
 * must be changed together, or validation fails.
 */
package com.kakao.rocket.db.plusfriend

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate

import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

import com.kakao.rocket.db.plusfriend.dao.AuthorDao
import com.kakao.rocket.db.plusfriend.dao.AuthorDao_Impl
import com.kakao.rocket.db.plusfriend.dao.ChatLogDao
import com.kakao.rocket.db.plusfriend.dao.ChatLogDao_Impl
import com.kakao.rocket.db.plusfriend.dao.ChatRoomDao
import com.kakao.rocket.db.plusfriend.dao.ChatRoomDao_Impl
import com.kakao.rocket.db.plusfriend.dao.ProfileDao
import com.kakao.rocket.db.plusfriend.dao.ProfileDao_Impl
import com.kakao.rocket.db.plusfriend.dao.SendingChatLogDao
import com.kakao.rocket.db.plusfriend.dao.SendingChatLogDao_Impl
import com.kakao.rocket.db.plusfriend.dao.UserDao
import com.kakao.rocket.db.plusfriend.dao.UserDao_Impl

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

class PlusFriendDataBase_Impl : PlusFriendDataBase() {
    /**
     * Each DAO is built on first access through Kotlin's lazy, which synchronizes initialization
     * by default, so concurrent callers share one instance. The DAO is given this database so that
     * its queries run against it.
     */
    private val _chatRoomDao = lazy { ChatRoomDao_Impl(this) }

    private val _chatLogDao = lazy { ChatLogDao_Impl(this) }

    private val _authorDao = lazy { AuthorDao_Impl(this) }

    private val _sendingChatLogDao = lazy { SendingChatLogDao_Impl(this) }

    private val _userDao = lazy { UserDao_Impl(this) }

    private val _profileDao = lazy { ProfileDao_Impl(this) }

    /**
     * Lists the six tables the tracker watches, so observers of queries on them are told about
     * writes. The two empty maps mean there are no shadow tables and no views. A new table must
     * also be named here for change tracking to cover it.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
            mutableMapOf(), mutableMapOf(), "chat_room", "chat_log", "author", "sending_log", "user", "profile")

    /**
     * Deletes every row from the six tables. The true flag tells Room the schema has foreign keys,
     * and chat_log is listed before chat_room, the table its chat_id refers to. room_master_table
     * is not listed, so the stored hash survives.
     */
    override fun clearAllTables() = performClear(true, "chat_log", "chat_room", "author", "sending_log", "user", "profile")

    /**
     * Pairs each DAO interface with the type converter classes its generated implementation
     * reports as required. Room uses this, when the database is set up, to check that matching
     * converter instances were supplied.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
            ChatRoomDao::class to ChatRoomDao_Impl.getRequiredConverters(),
            ChatLogDao::class to ChatLogDao_Impl.getRequiredConverters(),
            AuthorDao::class to AuthorDao_Impl.getRequiredConverters(),
            SendingChatLogDao::class to SendingChatLogDao_Impl.getRequiredConverters(),
            UserDao::class to UserDao_Impl.getRequiredConverters(),
            ProfileDao::class to ProfileDao_Impl.getRequiredConverters())

    /**
     * No auto-migration specs are required, and createAutoMigrations below returns an empty list.
     * Moving between schema versions therefore relies only on Migration objects registered with
     * Room.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Receives the spec instances keyed by class. Because no specs are required, it contributes no
     * migrations.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    /**
     * Each accessor forces its lazy field: the first call constructs the DAO, and later calls
     * return that same object.
     */
    override fun chatRoomDao(): ChatRoomDao = _chatRoomDao.value

    override fun chatLogDao(): ChatLogDao = _chatLogDao.value

    override fun authorDao(): AuthorDao = _authorDao.value

    override fun sendingChatLogDao(): SendingChatLogDao = _sendingChatLogDao.value

    override fun userDao(): UserDao = _userDao.value

    override fun profileDao(): ProfileDao = _profileDao.value

    /**
     * Room calls this to get the delegate that creates, opens, migrates and validates the file. A
     * new anonymous delegate is built on each call.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // 13 is the schema version Room compares with the file's user version to choose between
        // creating, migrating or opening directly. The second argument is the identity hash that
        // createAllTables also stores, and the third is the legacy hash.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(13, "2fa3f2fda3f5bb0279f613514ffb2d11", "f7e4daf4940dfcaa2e200f145303f7a2") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Runs only for a new database. The defaults written here (0, '' and null) are the
                // texts the matching TableInfo entries in onValidateSchema expect, so any change
                // to a default or to nullability must be mirrored there. For example,
                // writing_message is NOT NULL DEFAULT '' and its expected column carries
                // defaultValue "''".
                connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `talk_user_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL DEFAULT 0, `unread_count` INTEGER NOT NULL, `is_starred` INTEGER NOT NULL DEFAULT 0, `is_blocked` INTEGER NOT NULL DEFAULT 0, `is_done` INTEGER NOT NULL DEFAULT 0, `is_replied` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `lastlog_id` INTEGER NOT NULL, `last_seen_log_id` INTEGER NOT NULL, `last_message` TEXT NOT NULL, `assignee_id` INTEGER NOT NULL DEFAULT 0, `chat_label_ids` TEXT NOT NULL, `memo` TEXT, `check_add_friend_message` INTEGER DEFAULT null, `writing_message` TEXT NOT NULL DEFAULT '', `user_last_seen_log_id` INTEGER NOT NULL, `need_manager_confirm` INTEGER NOT NULL DEFAULT 0, `manager_call` INTEGER NOT NULL DEFAULT 0, `encrypted_last_message` TEXT NOT NULL DEFAULT '', `last_log_deleted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // chat_id references chat_room(id) with NO ACTION on update and on delete. Once
                // onOpen enables foreign keys, inserting a chat_log row whose chat_id has no
                // chat_room row fails, so a room must exist before its logs are written.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_log` (`id` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `prev_id` INTEGER NOT NULL DEFAULT 0, `send_at` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL, `attachment` TEXT, `supplement` TEXT, `message` TEXT, `profile_id` INTEGER NOT NULL DEFAULT 0, `author_id` INTEGER NOT NULL DEFAULT 0, `manager_id` INTEGER NOT NULL DEFAULT 0, `order_confirmed` INTEGER NOT NULL DEFAULT 0, `vfield` TEXT, `vfield2` TEXT, `enc` TEXT, `encrypted_attachment` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`chat_id`) REFERENCES `chat_room`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `author` (`id` INTEGER NOT NULL, `nick_name` TEXT, `uuid` TEXT, `profile_image_url` TEXT, `full_profile_image_url` TEXT, `original_profile_image_url` TEXT, `deactivated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // sending_log is the only table with an AUTOINCREMENT key, so SQLite gives each
                // new row an id above any id ever used and does not reuse deleted ones. The
                // DEFAULT 1 on id is matched by defaultValue "1" in the expected column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `sending_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 1, `type` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `attachment` TEXT, `message` TEXT, `status` INTEGER, `send_at` INTEGER NOT NULL, `vfield` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `name` TEXT, `tel` TEXT, `email` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Room's own bookkeeping table holds one row carrying the schema identity hash.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps that single row current. On later opens Room compares
                // the stored hash with the one given to this delegate, to catch a schema that
                // changed without a version bump.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2fa3f2fda3f5bb0279f613514ffb2d11')")
            }

            // Drops only the six entity tables and leaves room_master_table in place. When Room
            // recreates the database destructively, createAllTables then builds the tables again.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `chat_room`")
                connection.execSQL("DROP TABLE IF EXISTS `chat_log`")
                connection.execSQL("DROP TABLE IF EXISTS `author`")
                connection.execSQL("DROP TABLE IF EXISTS `sending_log`")
                connection.execSQL("DROP TABLE IF EXISTS `user`")
                connection.execSQL("DROP TABLE IF EXISTS `profile`")
            }

            // No extra work runs after the tables are first created.
            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // foreign_keys is a per-connection SQLite setting that starts off, so it must be
                // set on every open. Without it the chat_log to chat_room key would not be
                // enforced.
                connection.execSQL("PRAGMA foreign_keys = ON")
                // The tracker is set up on this same connection so that writes made through it can
                // be tracked.
                internalInitInvalidationTracker(connection)
            }

            // Before migrations run, Room's helper removes any FTS sync triggers it finds. None of
            // the tables created here is an FTS table.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing runs after migrations. The schema is checked in onValidateSchema.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks the live schema one table at a time, in the order chat_room, chat_log,
            // author, sending_log, user, profile, and returns at the first difference, so no later
            // table is inspected. Each check builds the expected TableInfo, reads the actual one
            // with TableInfo.read, and compares the two for equality.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Expected chat_room columns, keyed by name. primaryKeyPosition 1 marks id as the
                // single key column, and 0 marks every other column as outside the key.
                val _columnsChatRoom: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsChatRoom.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("talk_user_id", TableInfo.Column(name = "talk_user_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                // defaultValue holds the SQL text of the default: "0" here for DEFAULT 0. Columns
                // declared without a DEFAULT clause use a Kotlin null.
                _columnsChatRoom.put("profile_id", TableInfo.Column(name = "profile_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("unread_count", TableInfo.Column(name = "unread_count", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("is_starred", TableInfo.Column(name = "is_starred", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("is_blocked", TableInfo.Column(name = "is_blocked", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("is_done", TableInfo.Column(name = "is_done", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("is_replied", TableInfo.Column(name = "is_replied", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("is_read", TableInfo.Column(name = "is_read", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("updated_at", TableInfo.Column(name = "updated_at", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("created_at", TableInfo.Column(name = "created_at", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("lastlog_id", TableInfo.Column(name = "lastlog_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("last_seen_log_id", TableInfo.Column(name = "last_seen_log_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("last_message", TableInfo.Column(name = "last_message", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("assignee_id", TableInfo.Column(name = "assignee_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("chat_label_ids", TableInfo.Column(name = "chat_label_ids", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("memo", TableInfo.Column(name = "memo", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                // The DDL says DEFAULT null, so the expected default is the text "null" rather
                // than a Kotlin null. memo above has no DEFAULT clause and uses a Kotlin null.
                _columnsChatRoom.put("check_add_friend_message", TableInfo.Column(name = "check_add_friend_message", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = "null", createdFrom = 1))
                // The two quote marks are the SQL empty-string literal from DEFAULT ''.
                _columnsChatRoom.put("writing_message", TableInfo.Column(name = "writing_message", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = "''", createdFrom = 1))
                _columnsChatRoom.put("user_last_seen_log_id", TableInfo.Column(name = "user_last_seen_log_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatRoom.put("need_manager_confirm", TableInfo.Column(name = "need_manager_confirm", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("manager_call", TableInfo.Column(name = "manager_call", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatRoom.put("encrypted_last_message", TableInfo.Column(name = "encrypted_last_message", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = "''", createdFrom = 1))
                _columnsChatRoom.put("last_log_deleted", TableInfo.Column(name = "last_log_deleted", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                val _foreignKeysChatRoom: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                // chat_room expects no foreign keys and no indices, matching DDL that declares
                // neither.
                val _indicesChatRoom: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoChatRoom: TableInfo = TableInfo(name = "chat_room", columns = _columnsChatRoom, foreignKeys = _foreignKeysChatRoom, indices = _indicesChatRoom)
                val _existingChatRoom: TableInfo = TableInfo.read(connection, "chat_room")
                // Worked case: if the file's chat_room lacks last_log_deleted, it reads back with
                // 24 columns against the 25 expected and the comparison fails. The result below is
                // then false, with a message that names the table and entity class and prints both
                // layouts.
                if (!(_infoChatRoom == _existingChatRoom)) {
                    return RoomOpenDelegate.ValidationResult(false, "chat_room(com.kakao.rocket.db.plusfriend.entity.ChatRoomEntity).\n Expected:\n" + _infoChatRoom + "\n Found:\n" + _existingChatRoom)
                }
                val _columnsChatLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsChatLog.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("chat_id", TableInfo.Column(name = "chat_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("prev_id", TableInfo.Column(name = "prev_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatLog.put("send_at", TableInfo.Column(name = "send_at", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatLog.put("type", TableInfo.Column(name = "type", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("attachment", TableInfo.Column(name = "attachment", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("supplement", TableInfo.Column(name = "supplement", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("message", TableInfo.Column(name = "message", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("profile_id", TableInfo.Column(name = "profile_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatLog.put("author_id", TableInfo.Column(name = "author_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatLog.put("manager_id", TableInfo.Column(name = "manager_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatLog.put("order_confirmed", TableInfo.Column(name = "order_confirmed", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                _columnsChatLog.put("vfield", TableInfo.Column(name = "vfield", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("vfield2", TableInfo.Column(name = "vfield2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("enc", TableInfo.Column(name = "enc", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsChatLog.put("encrypted_attachment", TableInfo.Column(name = "encrypted_attachment", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                val _foreignKeysChatLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                // Must match the FOREIGN KEY clause in the chat_log DDL exactly: one column,
                // chat_id, pointing to chat_room.id, with NO ACTION for both update and delete. A
                // different action in the file fails validation.
                _foreignKeysChatLog.add(TableInfo.ForeignKey(referenceTable = "chat_room", onDelete = "NO ACTION", onUpdate = "NO ACTION", columnNames = listOf("chat_id"), referenceColumnNames = listOf("id")))
                val _indicesChatLog: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoChatLog: TableInfo = TableInfo(name = "chat_log", columns = _columnsChatLog, foreignKeys = _foreignKeysChatLog, indices = _indicesChatLog)
                val _existingChatLog: TableInfo = TableInfo.read(connection, "chat_log")
                if (!(_infoChatLog == _existingChatLog)) {
                    return RoomOpenDelegate.ValidationResult(false, "chat_log(com.kakao.rocket.db.plusfriend.entity.ChatLogEntity).\n Expected:\n" + _infoChatLog + "\n Found:\n" + _existingChatLog)
                }
                val _columnsAuthor: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsAuthor.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                _columnsAuthor.put("nick_name", TableInfo.Column(name = "nick_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsAuthor.put("uuid", TableInfo.Column(name = "uuid", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsAuthor.put("profile_image_url", TableInfo.Column(name = "profile_image_url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsAuthor.put("full_profile_image_url", TableInfo.Column(name = "full_profile_image_url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsAuthor.put("original_profile_image_url", TableInfo.Column(name = "original_profile_image_url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsAuthor.put("deactivated_at", TableInfo.Column(name = "deactivated_at", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
                val _foreignKeysAuthor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesAuthor: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAuthor: TableInfo = TableInfo(name = "author", columns = _columnsAuthor, foreignKeys = _foreignKeysAuthor, indices = _indicesAuthor)
                val _existingAuthor: TableInfo = TableInfo.read(connection, "author")
                if (!(_infoAuthor == _existingAuthor)) {
                    return RoomOpenDelegate.ValidationResult(false, "author(com.kakao.rocket.db.plusfriend.entity.AuthorEntity).\n Expected:\n" + _infoAuthor + "\n Found:\n" + _existingAuthor)
                }
                val _columnsSendingLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The expected default "1" mirrors DEFAULT 1 on the AUTOINCREMENT id in the
                // sending_log DDL.
                _columnsSendingLog.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = "1", createdFrom = 1))
                _columnsSendingLog.put("type", TableInfo.Column(name = "type", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsSendingLog.put("chat_id", TableInfo.Column(name = "chat_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsSendingLog.put("profile_id", TableInfo.Column(name = "profile_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsSendingLog.put("attachment", TableInfo.Column(name = "attachment", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsSendingLog.put("message", TableInfo.Column(name = "message", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsSendingLog.put("status", TableInfo.Column(name = "status", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsSendingLog.put("send_at", TableInfo.Column(name = "send_at", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsSendingLog.put("vfield", TableInfo.Column(name = "vfield", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                val _foreignKeysSendingLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesSendingLog: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoSendingLog: TableInfo = TableInfo(name = "sending_log", columns = _columnsSendingLog, foreignKeys = _foreignKeysSendingLog, indices = _indicesSendingLog)
                val _existingSendingLog: TableInfo = TableInfo.read(connection, "sending_log")
                if (!(_infoSendingLog == _existingSendingLog)) {
                    return RoomOpenDelegate.ValidationResult(false, "sending_log(com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity).\n Expected:\n" + _infoSendingLog + "\n Found:\n" + _existingSendingLog)
                }
                val _columnsUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsUser.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                _columnsUser.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsUser.put("tel", TableInfo.Column(name = "tel", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsUser.put("email", TableInfo.Column(name = "email", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoUser: TableInfo = TableInfo(name = "user", columns = _columnsUser, foreignKeys = _foreignKeysUser, indices = _indicesUser)
                val _existingUser: TableInfo = TableInfo.read(connection, "user")
                if (!(_infoUser == _existingUser)) {
                    return RoomOpenDelegate.ValidationResult(false, "user(com.kakao.rocket.db.plusfriend.entity.UserEntity).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser)
                }
                val _columnsProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsProfile.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                // profile holds only its key and a required version column, and neither has a
                // default.
                _columnsProfile.put("version", TableInfo.Column(name = "version", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                val _foreignKeysProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesProfile: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoProfile: TableInfo = TableInfo(name = "profile", columns = _columnsProfile, foreignKeys = _foreignKeysProfile, indices = _indicesProfile)
                val _existingProfile: TableInfo = TableInfo.read(connection, "profile")
                if (!(_infoProfile == _existingProfile)) {
                    return RoomOpenDelegate.ValidationResult(false, "profile(com.kakao.rocket.db.plusfriend.entity.ProfileEntity).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile)
                }
                // Reached only when all six tables matched. A success result carries a null
                // message.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }
}
