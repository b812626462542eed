/*
 * Keeps at most one cached BizBoardNativeAd per ad unit id in an in-memory map, each entry with a
 * deadline on the elapsed-realtime clock. get removes an expired entry and returns null, so it
 * returns only unexpired entries. remove can be limited to the entry whose requestId matches.
 */
package com.kakao.adfit.nativead

import android.os.SystemClock

internal object AdCache {
    private val entries = HashMap<String, CacheEntry>()

    fun put(
        adUnitId: String,
        ad: BizBoardNativeAd,
        expiresIn: Long,
    ) {
        entries[adUnitId] = CacheEntry(ad, expiresIn)
    }

    fun get(adUnitId: String): CacheEntry? {
        val entry = entries[adUnitId] ?: return null
        return if (!entry.isExpired()) {
            entry
        } else {
            entries.remove(adUnitId)
            null
        }
    }

    fun remove(
        adUnitId: String,
        requestId: String?,
    ) {
        // A non-null requestId that differs from the stored one, or a missing entry, leaves the
        // map unchanged; a null requestId removes the entry unconditionally.
        if (requestId != null && entries[adUnitId]?.requestId != requestId) {
            return
        }
        entries.remove(adUnitId)
    }

    class CacheEntry(
        val ad: BizBoardNativeAd,
        expiresIn: Long,
    ) {
        val requestId: String = ad.description
        val tokenId: String = ad.adUnitId
        private val displayName: String = ad.name
        private val expiresAt: Long = SystemClock.elapsedRealtime() + expiresIn

        fun isExpired(): Boolean {
            // An entry is expired if either asset flag is set or the deadline has passed. For
            // example, an entry created at 1000 ms with expiresIn 500 expires from 1500 ms.
            return (ad.assets.image.expired || ad.assets.clicks.expired) ||
                expiresAt <= SystemClock.elapsedRealtime()
        }
    }
}
