package com.kakao.testsupport

import android.database.Cursor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCursorWindow
import org.robolectric.util.ReflectionHelpers.getField
import org.robolectric.util.ReflectionHelpers.setField
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/*
 * Stand in, for every test (robolectric.properties), for the native layer of the old SQLCipher library (net.sqlcipher
 * android-database-sqlcipher, which the old database, YiDatabaseAdapter, opens): no host JVM has its library, so the
 * database, its statements and its cursor windows keep their data in Robolectric's own SQLite (the connection and
 * cursor window natives of the platform, see PlatformSqlite). The key is taken and not used: the file is a plain SQLite
 * database. A statement is reset and its bindings cleared after each run; the library binds its arguments before each.
 */

/** The database: its handle is a connection of Robolectric's SQLite. */
@Implements(className = "net.sqlcipher.database.SQLiteDatabase", isInAndroidSdk = false)
class LegacySqlCipherDatabase {
    @RealObject private lateinit var real: Any
    private val handle get() = getField<Long>(real, "mNativeHandle")

    @Implementation
    fun dbopen(path: String, flags: Int) = setField(real, "mNativeHandle", sqlite.nativeOpen(path, flags, path, false, false, 0, 0))

    @Implementation
    fun dbclose() {
        sqlite.nativeClose(handle)
        setField(real, "mNativeHandle", 0L)
    }

    @Implementation
    fun key(key: ByteArray?) {}

    @Implementation
    fun key_mutf8(key: CharArray?) {}

    @Implementation
    fun native_execSQL(sql: String) = run(handle, sql) { sqlite.nativeExecute(handle, it, false) }

    @Implementation
    fun native_rawExecSQL(sql: String) = run(handle, sql) { sqlite.nativeExecute(handle, it, true) }

    @Implementation
    fun lastInsertRow(): Long = run(handle, "SELECT last_insert_rowid()") { sqlite.nativeExecuteForLong(handle, it) }

    @Implementation
    fun lastChangeCount(): Int = run(handle, "SELECT changes()") { sqlite.nativeExecuteForLong(handle, it) }.toInt()

    private fun <T> run(handle: Long, sql: String, execute: (Long) -> T): T {
        val statement = sqlite.nativePrepareStatement(handle, sql)
        try {
            return execute(statement)
        } finally {
            sqlite.nativeFinalizeStatement(handle, statement)
        }
    }
}

/** A compiled statement: a prepared statement of the database's connection. */
@Implements(className = "net.sqlcipher.database.SQLiteCompiledSql", isInAndroidSdk = false)
class LegacySqlCipherCompiledSql {
    @RealObject private lateinit var real: Any

    @Implementation
    fun native_compile(sql: String) = setField(real, "nStatement", sqlite.nativePrepareStatement(getField(real, "nHandle"), sql))

    @Implementation
    fun native_finalize() {
        sqlite.nativeFinalizeStatement(getField(real, "nHandle"), getField(real, "nStatement"))
        setField(real, "nStatement", 0L)
    }
}

/** A program binds its arguments to its compiled statement. */
@Implements(className = "net.sqlcipher.database.SQLiteProgram", isInAndroidSdk = false)
open class LegacySqlCipherProgram {
    @RealObject private lateinit var real: Any
    protected val handle: Long get() = getField(real, "nHandle")
    protected val statement: Long get() = getField(real, "nStatement")

    @Implementation
    fun native_bind_null(index: Int) = sqlite.nativeBindNull(handle, statement, index)

    @Implementation
    fun native_bind_long(index: Int, value: Long) = sqlite.nativeBindLong(handle, statement, index, value)

    @Implementation
    fun native_bind_double(index: Int, value: Double) = sqlite.nativeBindDouble(handle, statement, index, value)

    @Implementation
    fun native_bind_string(index: Int, value: String) = sqlite.nativeBindString(handle, statement, index, value)

    @Implementation
    fun native_bind_blob(index: Int, value: ByteArray) = sqlite.nativeBindBlob(handle, statement, index, value)

    @Implementation
    fun native_clear_bindings() = reset()

    protected fun <T> once(execute: () -> T): T = try { execute() } finally { reset() }

    private fun reset() = sqlite.nativeResetStatementAndClearBindings(handle, statement)
}

@Implements(className = "net.sqlcipher.database.SQLiteStatement", isInAndroidSdk = false)
class LegacySqlCipherStatement : LegacySqlCipherProgram() {
    @Implementation
    fun native_execute() = once { sqlite.nativeExecute(handle, statement, false) }

    @Implementation
    fun native_1x1_long(): Long = once { sqlite.nativeExecuteForLong(handle, statement) }

    @Implementation
    fun native_1x1_string(): String? = once { sqlite.nativeExecuteForString(handle, statement) }
}

/** A query fills its cursor window with every row from the window's start, and answers how many rows there are. */
@Implements(className = "net.sqlcipher.database.SQLiteQuery", isInAndroidSdk = false)
class LegacySqlCipherQuery : LegacySqlCipherProgram() {
    @Implementation
    fun native_fill_window(window: net.sqlcipher.CursorWindow, startPos: Int, requiredPos: Int, offsetParam: Int, maxRead: Int, lastPos: Int): Int {
        if (offsetParam > 0) sqlite.nativeBindLong(handle, statement, offsetParam, startPos.toLong())
        val result = once {
            sqlite.nativeExecuteForCursorWindow(handle, statement, reflector(Window::class.java, window).windowPtr, startPos, requiredPos, true)
        }
        window.startPosition = (result shr 32).toInt()
        return result.toInt()
    }

    @Implementation
    fun native_column_count(): Int = sqlite.nativeGetColumnCount(handle, statement)

    @Implementation
    fun native_column_name(index: Int): String? = sqlite.nativeGetColumnName(handle, statement, index)
}

/**
 * The library's cursor window reads the rows that Robolectric's SQLite wrote into the platform window it extends (whose
 * own shadow, ShadowCursorWindow, this one therefore is).
 */
@Implements(className = "net.sqlcipher.CursorWindow", isInAndroidSdk = false)
class LegacySqlCipherWindow : ShadowCursorWindow() {
    @RealObject private lateinit var real: android.database.CursorWindow
    private val window get() = reflector(Window::class.java, real).windowPtr
    private val natives get() = reflector(PlatformWindow::class.java)

    @Implementation
    fun getNumRows_native(): Int = natives.nativeGetNumRows(window)

    @Implementation
    fun getType_native(row: Int, column: Int): Int = natives.nativeGetType(window, row, column)

    @Implementation
    fun isNull_native(row: Int, column: Int) = getType_native(row, column) == Cursor.FIELD_TYPE_NULL

    @Implementation
    fun isBlob_native(row: Int, column: Int) = getType_native(row, column).let { it == Cursor.FIELD_TYPE_BLOB || it == Cursor.FIELD_TYPE_NULL }

    @Implementation
    fun isString_native(row: Int, column: Int) = getType_native(row, column).let { it == Cursor.FIELD_TYPE_STRING || it == Cursor.FIELD_TYPE_NULL }

    @Implementation
    fun isInteger_native(row: Int, column: Int) = getType_native(row, column) == Cursor.FIELD_TYPE_INTEGER

    @Implementation
    fun isFloat_native(row: Int, column: Int) = getType_native(row, column) == Cursor.FIELD_TYPE_FLOAT

    @Implementation
    fun getString_native(row: Int, column: Int): String? = natives.nativeGetString(window, row, column)

    @Implementation
    fun getBlob_native(row: Int, column: Int): ByteArray? = natives.nativeGetBlob(window, row, column)

    @Implementation
    fun getLong_native(row: Int, column: Int): Long = natives.nativeGetLong(window, row, column)

    @Implementation
    fun getDouble_native(row: Int, column: Int): Double = natives.nativeGetDouble(window, row, column)

    @Implementation
    fun native_clear() = natives.nativeClear(window)
}

@ForType(android.database.CursorWindow::class)
internal interface PlatformWindow {
    @Static fun nativeGetNumRows(windowPtr: Long): Int
    @Static fun nativeGetType(windowPtr: Long, row: Int, column: Int): Int
    @Static fun nativeGetString(windowPtr: Long, row: Int, column: Int): String?
    @Static fun nativeGetBlob(windowPtr: Long, row: Int, column: Int): ByteArray?
    @Static fun nativeGetLong(windowPtr: Long, row: Int, column: Int): Long
    @Static fun nativeGetDouble(windowPtr: Long, row: Int, column: Int): Double
    @Static fun nativeClear(windowPtr: Long)
}
