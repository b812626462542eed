/*
 * Implements a Room database holding one table, chat_log_search. The open delegate creates that
 * table with four composite indices, stores the schema's identity hash in room_master_table,
 * starts the invalidation tracker on open, and compares the live table with the expected columns
 * and indices during validation. The invalidation tracker and clearAllTables name only
 * chat_log_search, and no auto-migrations are declared. DAO access goes through one lazily built
 * ChatLogSearchDao_Impl per database instance.
 */
package com.kakao.rocket.db.search

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

public class CryptoDatabase_Impl : CryptoDatabase() {
    /**
     * Default lazy is synchronized, so the DAO is built on the first chatLogSearchDao() call and
     * that same instance is returned to every later caller.
     */
    private val _chatLogSearchDao: Lazy<ChatLogSearchDao> = lazy {
        ChatLogSearchDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1; the first hash must equal the identity_hash that createAllTables
        // writes into room_master_table, so a stored database can be matched to this schema on
        // open.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "c7274006811b8d71ad1fe780c847a24c", "4a7fc6ac92eb1363b909f8d66dfa0d33") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Every column is NOT NULL and id alone is the primary key, so an insert must
                // supply all seven values and a repeated id conflicts; IF NOT EXISTS makes a
                // repeated call harmless.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_log_search` (`id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `searchable_text` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The composite indices let lookups filtered by chat_id or profile_id be ordered
                // or bounded by created_at or id; onValidateSchema expects exactly these names and
                // column orders.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `chat_log_search_index1` ON `chat_log_search` (`chat_id`, `created_at`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `chat_log_search_index2` ON `chat_log_search` (`chat_id`, `id`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `chat_log_search_index3` ON `chat_log_search` (`profile_id`, `id`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `chat_log_search_index4` ON `chat_log_search` (`profile_id`, `created_at`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // A fixed id of 42 with INSERT OR REPLACE keeps a single identity row, overwritten
                // rather than duplicated.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7274006811b8d71ad1fe780c847a24c')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only the entity table is dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `chat_log_search`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Attaches the tracker from createInvalidationTracker to this connection so
                // observers of chat_log_search get change notifications.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Mirrors the CREATE TABLE: every column notNull, id at primary-key position 1,
                // the rest at 0, no defaults.
                val _columnsChatLogSearch: MutableMap<String, TableInfo.Column> = mutableMapOf(
                    "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    "profile_id" to TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "type" to TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "chat_id" to TableInfo.Column("chat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "user_id" to TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "created_at" to TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "searchable_text" to TableInfo.Column("searchable_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                // Empty, so a live table carrying any foreign key fails the comparison.
                val _foreignKeysChatLogSearch: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                // Non-unique and ascending, matching the CREATE INDEX statements; editing one side
                // without the other fails validation.
                val _indicesChatLogSearch: MutableSet<TableInfo.Index> = mutableSetOf(
                    TableInfo.Index("chat_log_search_index1", false, listOf("chat_id", "created_at"), listOf("ASC", "ASC")),
                    TableInfo.Index("chat_log_search_index2", false, listOf("chat_id", "id"), listOf("ASC", "ASC")),
                    TableInfo.Index("chat_log_search_index3", false, listOf("profile_id", "id"), listOf("ASC", "ASC")),
                    TableInfo.Index("chat_log_search_index4", false, listOf("profile_id", "created_at"), listOf("ASC", "ASC"))
                )
                val _infoChatLogSearch: TableInfo = TableInfo("chat_log_search", _columnsChatLogSearch, _foreignKeysChatLogSearch, _indicesChatLogSearch)
                val _existingChatLogSearch: TableInfo = read(connection, "chat_log_search")
                // Any difference yields an invalid result whose message lists expected against
                // found, and Room reports it as a failed schema check.
                if (!_infoChatLogSearch.equals(_existingChatLogSearch)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                            |chat_log_search(com.kakao.rocket.db.search.ChatLogSearchEntity).
                            | Expected:
                            |${_infoChatLogSearch}
                            | Found:
                            |${_existingChatLogSearch}
                            """.trimMargin())
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // With no shadow tables or views, chat_log_search is the only table the tracker watches.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_log_search")
    }

    public override fun clearAllTables() {
        // Deletes rows only from chat_log_search; room_master_table keeps its identity row.
        super.performClear(false, "chat_log_search")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Registers the converters the DAO needs so Room can check that each was supplied when the
        // database is built.
        _typeConvertersMap.put(ChatLogSearchDao::class, ChatLogSearchDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun chatLogSearchDao(): ChatLogSearchDao = _chatLogSearchDao.value
}
