package com.kakao.testsupport

import android.database.CursorWindow
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Accessor
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/**
 * Stands in, for every test (robolectric.properties), for the native layer of SQLCipher for Android (net.zetetic
 * sqlcipher-android, which the search index's CryptoDatabase opens): no host JVM has its library, so each native call of
 * its SQLiteConnection is made on Robolectric's own SQLite (android.database.sqlite.SQLiteConnection's). The key is
 * taken and not used: the file is a plain SQLite database.
 */
@Implements(className = "net.zetetic.database.sqlcipher.SQLiteConnection", isInAndroidSdk = false)
class SqlCipherConnectionStandIn {
    companion object {
        @JvmStatic @Implementation
        fun nativeOpen(path: String, openFlags: Int, label: String, enableTrace: Boolean, enableProfile: Boolean): Long =
            sqlite.nativeOpen(path, openFlags, label, enableTrace, enableProfile, 0, 0)

        @JvmStatic @Implementation
        fun nativeKey(connectionPtr: Long, key: ByteArray?): Int = 0

        @JvmStatic @Implementation
        fun nativeHasCodec(): Boolean = true

        @JvmStatic @Implementation
        fun nativeClose(connectionPtr: Long) = sqlite.nativeClose(connectionPtr)

        @JvmStatic @Implementation
        fun nativePrepareStatement(connectionPtr: Long, sql: String): Long = sqlite.nativePrepareStatement(connectionPtr, sql)

        @JvmStatic @Implementation
        fun nativeFinalizeStatement(connectionPtr: Long, statementPtr: Long) = sqlite.nativeFinalizeStatement(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeGetParameterCount(connectionPtr: Long, statementPtr: Long): Int = sqlite.nativeGetParameterCount(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeIsReadOnly(connectionPtr: Long, statementPtr: Long): Boolean = sqlite.nativeIsReadOnly(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeGetColumnCount(connectionPtr: Long, statementPtr: Long): Int = sqlite.nativeGetColumnCount(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeGetColumnName(connectionPtr: Long, statementPtr: Long, index: Int): String? =
            sqlite.nativeGetColumnName(connectionPtr, statementPtr, index)

        @JvmStatic @Implementation
        fun nativeBindNull(connectionPtr: Long, statementPtr: Long, index: Int) = sqlite.nativeBindNull(connectionPtr, statementPtr, index)

        @JvmStatic @Implementation
        fun nativeBindLong(connectionPtr: Long, statementPtr: Long, index: Int, value: Long) =
            sqlite.nativeBindLong(connectionPtr, statementPtr, index, value)

        @JvmStatic @Implementation
        fun nativeBindDouble(connectionPtr: Long, statementPtr: Long, index: Int, value: Double) =
            sqlite.nativeBindDouble(connectionPtr, statementPtr, index, value)

        @JvmStatic @Implementation
        fun nativeBindString(connectionPtr: Long, statementPtr: Long, index: Int, value: String) =
            sqlite.nativeBindString(connectionPtr, statementPtr, index, value)

        @JvmStatic @Implementation
        fun nativeBindBlob(connectionPtr: Long, statementPtr: Long, index: Int, value: ByteArray) =
            sqlite.nativeBindBlob(connectionPtr, statementPtr, index, value)

        @JvmStatic @Implementation
        fun nativeResetStatementAndClearBindings(connectionPtr: Long, statementPtr: Long) =
            sqlite.nativeResetStatementAndClearBindings(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeExecute(connectionPtr: Long, statementPtr: Long) = sqlite.nativeExecute(connectionPtr, statementPtr, false)

        @JvmStatic @Implementation
        fun nativeExecuteRaw(connectionPtr: Long, statementPtr: Long) = sqlite.nativeExecute(connectionPtr, statementPtr, true)

        @JvmStatic @Implementation
        fun nativeExecuteForLong(connectionPtr: Long, statementPtr: Long): Long = sqlite.nativeExecuteForLong(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeExecuteForString(connectionPtr: Long, statementPtr: Long): String? = sqlite.nativeExecuteForString(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeExecuteForChangedRowCount(connectionPtr: Long, statementPtr: Long): Int =
            sqlite.nativeExecuteForChangedRowCount(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeExecuteForLastInsertedRowId(connectionPtr: Long, statementPtr: Long): Long =
            sqlite.nativeExecuteForLastInsertedRowId(connectionPtr, statementPtr)

        @JvmStatic @Implementation
        fun nativeExecuteForCursorWindow(connectionPtr: Long, statementPtr: Long, window: CursorWindow, startPos: Int, requiredPos: Int, countAllRows: Boolean): Long =
            sqlite.nativeExecuteForCursorWindow(connectionPtr, statementPtr, reflector(Window::class.java, window).windowPtr, startPos, requiredPos, countAllRows)

        @JvmStatic @Implementation
        fun nativeCancel(connectionPtr: Long) = sqlite.nativeCancel(connectionPtr)

        @JvmStatic @Implementation
        fun nativeResetCancel(connectionPtr: Long, cancelable: Boolean) = sqlite.nativeResetCancel(connectionPtr, cancelable)
    }
}

/** Robolectric's SQLite, reached through the platform's SQLiteConnection (its shadow answers these calls). */
internal val sqlite: PlatformSqlite get() = reflector(PlatformSqlite::class.java)

@ForType(className = "android.database.sqlite.SQLiteConnection")
internal interface PlatformSqlite {
    @Static fun nativeOpen(path: String, openFlags: Int, label: String, enableTrace: Boolean, enableProfile: Boolean, lookasideSlotSize: Int, lookasideSlotCount: Int): Long
    @Static fun nativeClose(connectionPtr: Long)
    @Static fun nativePrepareStatement(connectionPtr: Long, sql: String): Long
    @Static fun nativeFinalizeStatement(connectionPtr: Long, statementPtr: Long)
    @Static fun nativeGetParameterCount(connectionPtr: Long, statementPtr: Long): Int
    @Static fun nativeIsReadOnly(connectionPtr: Long, statementPtr: Long): Boolean
    @Static fun nativeGetColumnCount(connectionPtr: Long, statementPtr: Long): Int
    @Static fun nativeGetColumnName(connectionPtr: Long, statementPtr: Long, index: Int): String?
    @Static fun nativeBindNull(connectionPtr: Long, statementPtr: Long, index: Int)
    @Static fun nativeBindLong(connectionPtr: Long, statementPtr: Long, index: Int, value: Long)
    @Static fun nativeBindDouble(connectionPtr: Long, statementPtr: Long, index: Int, value: Double)
    @Static fun nativeBindString(connectionPtr: Long, statementPtr: Long, index: Int, value: String)
    @Static fun nativeBindBlob(connectionPtr: Long, statementPtr: Long, index: Int, value: ByteArray)
    @Static fun nativeResetStatementAndClearBindings(connectionPtr: Long, statementPtr: Long)
    @Static fun nativeExecute(connectionPtr: Long, statementPtr: Long, isPragmaStmt: Boolean)
    @Static fun nativeExecuteForLong(connectionPtr: Long, statementPtr: Long): Long
    @Static fun nativeExecuteForString(connectionPtr: Long, statementPtr: Long): String?
    @Static fun nativeExecuteForChangedRowCount(connectionPtr: Long, statementPtr: Long): Int
    @Static fun nativeExecuteForLastInsertedRowId(connectionPtr: Long, statementPtr: Long): Long
    @Static fun nativeExecuteForCursorWindow(connectionPtr: Long, statementPtr: Long, windowPtr: Long, startPos: Int, requiredPos: Int, countAllRows: Boolean): Long
    @Static fun nativeCancel(connectionPtr: Long)
    @Static fun nativeResetCancel(connectionPtr: Long, cancelable: Boolean)
}

/** The platform's cursor window, whose rows Robolectric's SQLite keeps under its pointer. */
@ForType(CursorWindow::class)
internal interface Window {
    @get:Accessor("mWindowPtr") val windowPtr: Long
}
