package com.kakao.adfit.exposure

/**
 * The device's advertising id and whether the user limited ad tracking. A limited id is not sent.
 */
internal data class AdIdInfo(val adId: String, val isLimited: Boolean)
