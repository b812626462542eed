package com.kakao.adfit.nativead

import android.content.Context
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.common.AdSuccess
import com.kakao.adfit.common.BaseParser
import com.kakao.adfit.exposure.TimeSource
import java.util.concurrent.ConcurrentHashMap

/**
 * The focus ad of an ad unit kept on disk (the answer as sent and when it was saved), so it can be
 * shown again after the app restarts, with the times of its events (shown, started, stopped,
 * clicked).
 */
internal class Storage private constructor(context: Context, adUnitId: String) {
    private val preferences = context.getSharedPreferences("adfit_focus_ad_$adUnitId", Context.MODE_PRIVATE)

    /**
     * A stored ad: [timestamp] is when it was saved (wall clock).
     */
    class Entry(val id: String, val focusAd: FocusAd2, val info: AdInfo?, val dspId: String, val timestamp: TimeSource)

    fun save(id: String, tracking: String) {
        preferences.edit().clear()
            .putString(KEY_ID, id)
            .putString(KEY_DATA, tracking)
            .putLong(KEY_SAVED_AT, TimeSource.systemSource().now())
            .apply()
    }

    /**
     * The stored ad, or null if none or it can't be read.
     */
    fun stored(): Entry? {
        val id = preferences.getString(KEY_ID, null) ?: return null
        val data = preferences.getString(KEY_DATA, null) ?: return null
        val answer = BaseParser.read(FocusAdParser(), data) as? AdSuccess ?: return null
        val focusAd = answer.ads.first()
        val savedAt = TimeSource.ManualTimeSource().apply { time = preferences.getLong(KEY_SAVED_AT, 0L) }
        return Entry(id, focusAd, answer.info, focusAd.dspId, savedAt)
    }

    fun remove(id: String) {
        if (preferences.getString(KEY_ID, null) == id) clear()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun onShow(id: String) = record(id, "shown")

    fun onStart(id: String) = record(id, "started")

    fun onStop(id: String) = record(id, "stopped")

    fun onClick(id: String) = record(id, "clicked")

    private fun record(id: String, event: String) {
        if (preferences.getString(KEY_ID, null) == id) {
            preferences.edit().putLong(event, TimeSource.systemSource().now()).apply()
        }
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_DATA = "data"
        private const val KEY_SAVED_AT = "savedAt"

        private val storages = ConcurrentHashMap<String, Storage>()

        fun get(context: Context, adUnitId: String): Storage =
            storages.getOrPut(adUnitId) { Storage(context.applicationContext ?: context, adUnitId) }
    }
}
