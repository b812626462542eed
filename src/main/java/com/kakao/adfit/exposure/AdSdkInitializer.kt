package com.kakao.adfit.exposure

import android.content.Context
import com.kakao.adfit.n.AdInitializer

/**
 * The SDK's set-up, as the public loaders call it.
 */
internal class AdSdkInitializer private constructor() {
    fun initialize(context: Context) {
        AdInitializer.initialize(context)
    }

    companion object {
        val instance = AdSdkInitializer()
    }
}
