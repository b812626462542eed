package com.kakao.adfit.a

import okhttp3.Call

/**
 * One ad request sent to the ad server. Cancelling it drops the response, so no callback follows.
 */
internal class AdRequest<T>(val url: String, private val call: Call) {
    @Volatile
    var isCanceled: Boolean = false
        private set

    fun cancel() {
        isCanceled = true
        call.cancel()
    }
}
