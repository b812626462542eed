package com.kakao.adfit.ad

import android.content.Context
import com.kakao.adfit.exposure.Logger

/**
 * Logs the tracking requests of one ad, named by its request id, ad unit and DSP.
 */
internal class RequestLogger(context: Context, private val id: String, private val adUnitId: String, private val dspId: String?) {
    fun log(event: String, url: String) {
        Logger.debug("[$adUnitId/$id/${dspId ?: "-"}] $event tracking: $url")
    }
}
