package com.kakao.adfit.ads

/**
 * Receives the ad's private event URLs (those the app handles itself instead of opening them).
 */
fun interface OnPrivateAdEventListener {
    fun onPrivateAdEvent(url: String)
}
