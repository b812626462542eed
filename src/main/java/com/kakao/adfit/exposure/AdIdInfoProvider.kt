package com.kakao.adfit.exposure

import android.content.Context

/**
 * Hands out the advertising id the SDK keeps in its preferences ("adfit_adid", "adfit_limited").
 * No advertising id service is on the class path, so nothing refreshes the stored values here; with
 * none stored the id is empty and counts as limited.
 */
internal object AdIdInfoProvider {
    @Volatile
    private var cached: AdIdInfo? = null

    /**
     * Reads the stored id once so later reports don't wait for the preferences.
     */
    fun prepare(context: Context) {
        if (cached == null) {
            cached = read(context)
        }
    }

    fun getAdIdInfo(context: Context): AdIdInfo {
        return cached ?: read(context).also { cached = it }
    }

    private fun read(context: Context): AdIdInfo {
        val preferences = AdFitHelper.getPreferences(context)
        val adId = preferences.getString("adfit_adid", null).orEmpty()
        val limited = preferences.getBoolean("adfit_limited", true)
        return AdIdInfo(adId, limited || adId.isEmpty())
    }
}
