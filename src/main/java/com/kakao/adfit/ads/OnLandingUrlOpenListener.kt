package com.kakao.adfit.ads

/**
 * Lets the app open an ad's landing page itself; returning true means it did.
 */
fun interface OnLandingUrlOpenListener {
    fun onLandingUrlOpen(url: String): Boolean
}
