/*
 * Implements AuthorDao against the `author` table through Room's connection API, taking every
 * connection from the one RoomDatabase passed to the constructor. Two statement adapters are built
 * once in init and hold the SQL and parameter binding for insert and for delete-by-entity. The
 * other methods prepare their SQL on each call and close the statement in a finally block. Writes
 * run through performSuspending inside a write transaction, while reads run read-only without a
 * transaction. The three lookups share the same row mapping and differ only in how they run:
 * suspending, blocking the caller, or deferred inside an RxJava Maybe.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

import androidx.sqlite.SQLiteStatement

import com.kakao.rocket.db.plusfriend.entity.AuthorEntity

import io.reactivex.Maybe

import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class AuthorDao_Impl(
    __db: RoomDatabase,
) : AuthorDao {
    /**
     * Source of every connection used below; each method passes it to performSuspending,
     * performBlocking or RxRoom.createMaybe.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and shared by insert and insertAll, so the insert SQL and its binding are
     * defined in one place.
     */
    private val __insertAdapterOfAuthorEntity: EntityInsertAdapter<AuthorEntity>

    /**
     * Used only by delete(author); it matches rows by the entity's id alone, so the entity's other
     * fields have no effect on what is deleted.
     */
    private val __deleteAdapterOfAuthorEntity: EntityDeleteOrUpdateAdapter<AuthorEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfAuthorEntity = object : EntityInsertAdapter<AuthorEntity>() {
            // OR REPLACE means a row that conflicts on a unique key is removed and the new row is
            // written. For example, saving an author again with an id that is already stored
            // overwrites that row instead of failing.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `author` (`id`,`nick_name`,`uuid`,`profile_image_url`,`full_profile_image_url`,`original_profile_image_url`,`deactivated_at`) VALUES (?,?,?,?,?,?,?)"

            // Parameter indexes are 1-based and follow the column list in the query: 1 id, 2
            // nick_name, 3 uuid, 4 profile_image_url, 5 full_profile_image_url, 6
            // original_profile_image_url, 7 deactivated_at. Reordering one side without the other
            // writes values into the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: AuthorEntity) {
                statement.bindLong(1, entity.id)
                // A missing text value is bound as SQL NULL rather than passed to bindText, and
                // the same branch repeats for every String? column below.
                val _tmpNickname: String? = entity.nickname
                if (_tmpNickname == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpNickname)
                }
                val _tmpUuid: String? = entity.uuid
                if (_tmpUuid == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpUuid)
                }
                val _tmpProfileImageUrl: String? = entity.profileImageUrl
                if (_tmpProfileImageUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpProfileImageUrl)
                }
                val _tmpFullProfileImageUrl: String? = entity.fullProfileImageUrl
                if (_tmpFullProfileImageUrl == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpFullProfileImageUrl)
                }
                val _tmpOriginalProfileImageUrl: String? = entity.originalProfileImageUrl
                if (_tmpOriginalProfileImageUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpOriginalProfileImageUrl)
                }
                // deactivatedAt is a non-null Long, so it is bound directly with no null branch.
                statement.bindLong(7, entity.deactivatedAt)
            }
        }
        this.__deleteAdapterOfAuthorEntity = object : EntityDeleteOrUpdateAdapter<AuthorEntity>() {
            // Has the same effect as the plain SQL in delete(authorId), but runs through the
            // shared adapter.
            protected override fun createQuery(): String = "DELETE FROM `author` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: AuthorEntity) {
                statement.bindLong(1, entity.id)
            }
        }
    }

    /**
     * Runs in a write transaction (read-only false, transaction true) and returns the rowid that
     * SQLite reports for the written row.
     */
    public override suspend fun insert(author: AuthorEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfAuthorEntity.insertAndReturnId(_connection, author)
    }

    /**
     * The whole list is written inside one transaction, so an exception part way through rolls
     * back every row of the batch. An empty list writes nothing.
     */
    public override suspend fun insertAll(authorList: List<AuthorEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAuthorEntity.insert(_connection, authorList)
        }
    }

    /**
     * handle binds the entity's id into the adapter's DELETE, and the affected-row count it
     * returns is dropped. An id with no stored row deletes nothing and raises no error.
     */
    public override suspend fun delete(author: AuthorEntity) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfAuthorEntity.handle(_connection, author)
        }
    }

    /**
     * Deletes by id without needing an entity; the statement is prepared afresh on each call.
     */
    public override suspend fun delete(authorId: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM author WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, authorId)
                // One step runs the DELETE to completion, since the statement yields no rows.
                _stmt.step()
            } finally {
                // Closing in finally releases the prepared statement even when bind or step
                // throws, before the surrounding transaction ends.
                _stmt.close()
            }
        }
    }

    /**
     * With no WHERE clause, every author row is removed within a single transaction.
     */
    public override suspend fun deleteAll() {
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM author"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs read-only without a transaction, looks up the row by id and maps at most one row. When
     * nothing matches, the result is null.
     */
    public override suspend fun find(authorId: Long): AuthorEntity? = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM author WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, authorId)
            // Columns are found by name in the SELECT * result, so the table's column order does
            // not matter. A missing column throws instead of reading from a wrong index.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nick_name")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "profile_image_url")
            val _columnIndexOfFullProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "full_profile_image_url")
            val _columnIndexOfOriginalProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "original_profile_image_url")
            val _columnIndexOfDeactivatedAt: Int = getColumnIndexOrThrow(_stmt, "deactivated_at")
            // Filled only if step() reports a row; just that first row is read.
            val _result: AuthorEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                // isNull is checked before getText so that a stored NULL stays a Kotlin null.
                val _tmpNickname: String?
                if (_stmt.isNull(_columnIndexOfNickname)) {
                    _tmpNickname = null
                } else {
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                }
                val _tmpUuid: String?
                if (_stmt.isNull(_columnIndexOfUuid)) {
                    _tmpUuid = null
                } else {
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                }
                val _tmpProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfProfileImageUrl)) {
                    _tmpProfileImageUrl = null
                } else {
                    _tmpProfileImageUrl = _stmt.getText(_columnIndexOfProfileImageUrl)
                }
                val _tmpFullProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfFullProfileImageUrl)) {
                    _tmpFullProfileImageUrl = null
                } else {
                    _tmpFullProfileImageUrl = _stmt.getText(_columnIndexOfFullProfileImageUrl)
                }
                val _tmpOriginalProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfOriginalProfileImageUrl)) {
                    _tmpOriginalProfileImageUrl = null
                } else {
                    _tmpOriginalProfileImageUrl = _stmt.getText(_columnIndexOfOriginalProfileImageUrl)
                }
                // Read with getLong and no null check, matching the non-null Long that the insert
                // adapter binds for this column.
                val _tmpDeactivatedAt: Long
                _tmpDeactivatedAt = _stmt.getLong(_columnIndexOfDeactivatedAt)
                // The arguments are positional and must follow AuthorEntity's constructor order.
                _result = AuthorEntity(_tmpId,_tmpNickname,_tmpUuid,_tmpProfileImageUrl,_tmpFullProfileImageUrl,_tmpOriginalProfileImageUrl,_tmpDeactivatedAt)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same query and mapping as find, but performBlocking runs it on the calling thread
     * and waits for the result instead of suspending.
     */
    public override fun findAuthorByIdBlocking(authorId: Long): AuthorEntity? = performBlocking(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM author WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, authorId)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nick_name")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "profile_image_url")
            val _columnIndexOfFullProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "full_profile_image_url")
            val _columnIndexOfOriginalProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "original_profile_image_url")
            val _columnIndexOfDeactivatedAt: Int = getColumnIndexOrThrow(_stmt, "deactivated_at")
            val _result: AuthorEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpNickname: String?
                if (_stmt.isNull(_columnIndexOfNickname)) {
                    _tmpNickname = null
                } else {
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                }
                val _tmpUuid: String?
                if (_stmt.isNull(_columnIndexOfUuid)) {
                    _tmpUuid = null
                } else {
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                }
                val _tmpProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfProfileImageUrl)) {
                    _tmpProfileImageUrl = null
                } else {
                    _tmpProfileImageUrl = _stmt.getText(_columnIndexOfProfileImageUrl)
                }
                val _tmpFullProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfFullProfileImageUrl)) {
                    _tmpFullProfileImageUrl = null
                } else {
                    _tmpFullProfileImageUrl = _stmt.getText(_columnIndexOfFullProfileImageUrl)
                }
                val _tmpOriginalProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfOriginalProfileImageUrl)) {
                    _tmpOriginalProfileImageUrl = null
                } else {
                    _tmpOriginalProfileImageUrl = _stmt.getText(_columnIndexOfOriginalProfileImageUrl)
                }
                val _tmpDeactivatedAt: Long
                _tmpDeactivatedAt = _stmt.getLong(_columnIndexOfDeactivatedAt)
                _result = AuthorEntity(_tmpId,_tmpNickname,_tmpUuid,_tmpProfileImageUrl,_tmpFullProfileImageUrl,_tmpOriginalProfileImageUrl,_tmpDeactivatedAt)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Builds a Maybe that runs the query through the same mapping. A mapped row is emitted as
     * success, and a null result completes the Maybe empty.
     */
    public override fun findByMaybe(authorId: Long?): Maybe<AuthorEntity> = RxRoom.createMaybe(__db, true, false) {
            _connection ->
        val _sql: String = "SELECT * FROM author WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // A null id binds SQL NULL, and `id = NULL` is never true in SQL. So findByMaybe(null)
            // matches no row and completes empty.
            if (authorId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, authorId)
            }
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nick_name")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "profile_image_url")
            val _columnIndexOfFullProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "full_profile_image_url")
            val _columnIndexOfOriginalProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "original_profile_image_url")
            val _columnIndexOfDeactivatedAt: Int = getColumnIndexOrThrow(_stmt, "deactivated_at")
            val _result: AuthorEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpNickname: String?
                if (_stmt.isNull(_columnIndexOfNickname)) {
                    _tmpNickname = null
                } else {
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                }
                val _tmpUuid: String?
                if (_stmt.isNull(_columnIndexOfUuid)) {
                    _tmpUuid = null
                } else {
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                }
                val _tmpProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfProfileImageUrl)) {
                    _tmpProfileImageUrl = null
                } else {
                    _tmpProfileImageUrl = _stmt.getText(_columnIndexOfProfileImageUrl)
                }
                val _tmpFullProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfFullProfileImageUrl)) {
                    _tmpFullProfileImageUrl = null
                } else {
                    _tmpFullProfileImageUrl = _stmt.getText(_columnIndexOfFullProfileImageUrl)
                }
                val _tmpOriginalProfileImageUrl: String?
                if (_stmt.isNull(_columnIndexOfOriginalProfileImageUrl)) {
                    _tmpOriginalProfileImageUrl = null
                } else {
                    _tmpOriginalProfileImageUrl = _stmt.getText(_columnIndexOfOriginalProfileImageUrl)
                }
                val _tmpDeactivatedAt: Long
                _tmpDeactivatedAt = _stmt.getLong(_columnIndexOfDeactivatedAt)
                _result = AuthorEntity(_tmpId,_tmpNickname,_tmpUuid,_tmpProfileImageUrl,_tmpFullProfileImageUrl,_tmpOriginalProfileImageUrl,_tmpDeactivatedAt)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * No type converters are needed, because every column maps to a Long or a String that
         * SQLite stores natively.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
