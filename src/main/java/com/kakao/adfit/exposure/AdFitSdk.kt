package com.kakao.adfit.exposure

import android.content.Context
import com.kakao.adfit.n.AdInitializer

/**
 * Sets the SDK up with the application of the given context; later calls change nothing.
 */
internal object AdFitSdk {
    fun initialize(context: Context) {
        AdInitializer.initialize(context)
    }
}
