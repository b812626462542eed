package com.kakao.adfit.ads

/**
 * Hears what happens to a banner ad view's ad: loaded (its page is shown), failed (with an
 * [AdError] code) and clicked.
 */
interface AdListener {
    fun onAdLoaded()

    fun onAdFailed(errorCode: Int)

    fun onAdClicked()
}
