/*
 * Wraps a Preferences DataStore in blocking getters and setters shaped like SharedPreferences.
 * Each get builds a typed key from the string name and reads one snapshot through readValue. It
 * returns the caller's default when the key is absent or the read fails with an IOException. Each
 * put writes one key through storeValue. The DataStore is created on first use and first migrates
 * the named SharedPreferences into itself, and every call blocks the calling thread until its
 * coroutine finishes.
 */
package com.kakao.tv.tool.shared

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.doublePreferencesKey as doubleKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey as floatKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * DataStore를 감싸고 SharedPreferences API와 유사한 사용 경험을 제공하는 클래스
 * @param applicationContext    Application Context
 * @param name                  DataStore 이름
 * @param sharedPreferencesName 마이그레이션 대상 SharedPreferences 이름
 */
class KtvDataStore(applicationContext: Context, name: String, sharedPreferencesName: String) {

    /**
     * Kept so that the non-extension methods can reach the dataStore extension property through
     * this context.
     */
    private val context: Context = applicationContext

    /**
     * The delegate builds the DataStore lazily on first access and reuses it for later calls on
     * this instance; DataStore allows only one active instance per file name, so one KtvDataStore
     * per name is expected.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = name,
        produceMigrations = { context -> listOf(SharedPreferencesMigration(context, sharedPreferencesName)) }
    )

    /**
     * Blocks until the first snapshot arrives; for example getInteger("count", 5) with no "count"
     * entry returns 5.
     */
    fun getInteger(key: String, default: Int): Int = runBlocking {
        context.dataStore.readValue(intKey(key), default)
    }

    fun getLong(key: String, default: Long): Long = runBlocking {
        context.dataStore.readValue(longKey(key), default)
    }

    fun getDouble(key: String, default: Double): Double = runBlocking {
        context.dataStore.readValue(doubleKey(key), default)
    }

    fun getFloat(key: String, default: Float): Float = runBlocking {
        context.dataStore.readValue(floatKey(key), default)
    }

    fun getBoolean(key: String, default: Boolean): Boolean = runBlocking {
        context.dataStore.readValue(booleanKey(key), default)
    }

    fun getString(key: String, default: String): String = runBlocking {
        context.dataStore.readValue(stringKey(key), default)
    }

    fun getStringSet(key: String, default: Set<String>): Set<String> = runBlocking {
        context.dataStore.readValue(stringSetKey(key), default)
    }

    /**
     * Returns only after edit has committed, so a later get on any thread sees the new value.
     */
    fun putInteger(key: String, value: Int) = runBlocking {
        context.dataStore.storeValue(intKey(key), value)
    }

    fun putLong(key: String, value: Long) = runBlocking {
        context.dataStore.storeValue(longKey(key), value)
    }

    fun putDouble(key: String, value: Double) = runBlocking {
        context.dataStore.storeValue(doubleKey(key), value)
    }

    fun putFloat(key: String, value: Float) = runBlocking {
        context.dataStore.storeValue(floatKey(key), value)
    }

    fun putBoolean(key: String, value: Boolean) = runBlocking {
        context.dataStore.storeValue(booleanKey(key), value)
    }

    fun putString(key: String, value: String) = runBlocking {
        context.dataStore.storeValue(stringKey(key), value)
    }

    fun putStringSet(key: String, value: Set<String>) = runBlocking {
        context.dataStore.storeValue(stringSetKey(key), value)
    }

    /**
     * Removes every key in one atomic edit, including values copied in by the SharedPreferences
     * migration.
     */
    fun clear() {
        runBlocking { context.dataStore.edit { it.clear() } }
    }
}

// 키에 저장된 값을 읽고, 값이 없으면 기본값을 반환한다
private suspend inline fun <T> DataStore<Preferences>.readValue(key: Preferences.Key<T>, defaultValue: T): T =
    data.catch { exception ->
        if (exception is IOException) emit(emptyPreferences()) else throw exception
    }.map { it[key] }.firstOrNull() ?: defaultValue

// 키에 값을 저장한다
private suspend inline fun <T> DataStore<Preferences>.storeValue(key: Preferences.Key<T>, value: T) {
    // edit suspends until the change is written, which is why the blocking put methods return only
    // after the write.
    edit { it[key] = value }
}
