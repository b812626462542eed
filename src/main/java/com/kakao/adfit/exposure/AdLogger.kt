package com.kakao.adfit.exposure

import android.content.Context
import com.kakao.adfit.ad.AdInfo

/**
 * Logs the options an ad answer came with.
 */
internal object AdLogger {
    fun logEvent(context: Context, info: AdInfo?) {
        info ?: return
        Logger.debug(
            "Ad options: [lifetime = ${info.lifetime}] [requestInterval = ${info.requestInterval}] " +
                "[dwellTime = ${info.dwellTimeMillis}] [visibleRatio = ${info.visibleRatio}]"
        )
    }
}
