package com.kakao.adfit.common

import android.os.SystemClock

/**
 * The ads kept in memory to be shown again, one per ad unit. An ad is kept [AdModelBase.lifetime]
 * milliseconds from [AdModelBase.expiry] (elapsed realtime); after that it is gone.
 */
internal object MediaCache {

    abstract class AdModelBase(val id: String, val dspId: String?, val lifetime: Long, val expiry: Long) {
        abstract fun isValid(): Boolean

        abstract fun isRequestBlocked(): Boolean

        fun isExpired(now: Long): Boolean = now >= expiry + lifetime
    }

    private val models = HashMap<String, AdModelBase>()

    @Synchronized
    fun get(adUnitId: String): AdModelBase? {
        val model = models[adUnitId] ?: return null
        if (model.isExpired(SystemClock.elapsedRealtime())) {
            models.remove(adUnitId)
            return null
        }
        return model
    }

    @Synchronized
    fun put(adUnitId: String, model: AdModelBase) {
        models[adUnitId] = model
    }

    @Synchronized
    fun remove(adUnitId: String) {
        models.remove(adUnitId)
    }

    /**
     * Removes the unit's ad only if it is the one with [id].
     */
    @Synchronized
    fun remove(adUnitId: String, id: String) {
        if (models[adUnitId]?.id == id) models.remove(adUnitId)
    }
}
