/*
 * Keeps string values in a private SharedPreferences file named by PREFS_NAME; saves and deletes
 * use commit, so they write to disk before returning.
 */
package com.kakao.tiara.ab.android.common

import android.content.Context

internal class LocalStorage(private val context: Context) {

    /**
     * Fetched on every access rather than held in a field.
     */
    private val pref
        get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getString(key: String, default: String?) =
            pref.getString(key, default)

    fun saveString(key: String, value: String) {
        with(pref.edit()) {
            putString(key, value)
            commit()
        }
    }

    fun deleteKey(key: String) {
        with(pref.edit()) {
            remove(key)
            commit()
        }
    }

    companion object {
        private const val PREFS_NAME = "tiaraAB"
    }

}
