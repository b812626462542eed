package com.kakao.adfit.n

import android.content.Context

/**
 * Keeps the application context for the SDK. The first call stores it; later calls change nothing.
 */
internal object AdInitializer {
    @Volatile
    var applicationContext: Context? = null
        private set

    fun initialize(context: Context) {
        if (applicationContext != null) {
            return
        }
        synchronized(this) {
            if (applicationContext == null) {
                applicationContext = context.applicationContext ?: context
                AdLogger.info("AdFit SDK is initialized.")
            }
        }
    }
}
