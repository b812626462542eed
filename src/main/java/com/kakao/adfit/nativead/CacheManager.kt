package com.kakao.adfit.nativead

import android.content.Context
import android.os.SystemClock
import com.kakao.adfit.ad.AdInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The request blocking of an ad unit: after an answer that sets a request interval, no new request
 * goes out for that long.
 */
internal class CacheManager(context: Context, private val adUnitId: String) {

    fun isBlocked(): Boolean = (blockedUntil[adUnitId] ?: 0L) > SystemClock.elapsedRealtime()

    fun reset() {
        blockedUntil.remove(adUnitId)
    }

    fun store(info: AdInfo?) {
        val interval = info?.requestInterval ?: return
        if (interval > 0L) {
            blockedUntil[adUnitId] = SystemClock.elapsedRealtime() + interval
        }
    }

    private companion object {
        val blockedUntil = ConcurrentHashMap<String, Long>()
    }
}
