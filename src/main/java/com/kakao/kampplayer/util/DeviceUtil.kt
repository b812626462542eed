package com.kakao.kampplayer.util

import android.content.Context
import android.os.Build

import java.util.UUID

/**
 * Device facts for the ABR and playback logs.
 */
internal object DeviceUtil {
    private const val PREF_NAME = "kamp_player_device"
    private const val KEY_UUID = "uuid"

    @Volatile
    private var cachedUuid: String? = null

    /**
     * Manufacturer, model and OS version, e.g. "samsung SM-G991N (Android 14)".
     */
    fun fullName(): String = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"

    /**
     * A random id made on first use and kept in the app's preferences, so it stays the same per
     * install.
     */
    @Synchronized
    fun uuid(context: Context): String {
        cachedUuid?.let { return it }
        val prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val uuid = prefs.getString(KEY_UUID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_UUID, it).apply()
        }
        cachedUuid = uuid
        return uuid
    }
}
