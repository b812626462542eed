package com.kakao.adfit.exposure

import android.content.Context
import com.kakao.adfit.n.AdInitializer

/**
 * Sets the SDK up for a loader: keeps the application context and starts following the app's
 * activities, whose state decides whether a request may go out.
 */
internal object SdkContext {
    fun initialize(context: Context) {
        AdInitializer.initialize(context)
        ActivityTracker.register(context)
    }
}
