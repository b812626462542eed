package com.kakao.tv.player.utils

/**
 * Thumbnail URLs for the player's lists. The size option names a crop (C) or resize (R) box such as
 * KakaoTVConstants.ALVOLO_C399x225; no thumbnail server is set up for the SDK here, so the image's
 * own URL is the thumbnail (a missing URL gives "").
 */
object ImageUtil {
    @JvmStatic
    @JvmOverloads
    fun makeAlvoloThumbnail(url: String?, profile: String, adultThumbnail: Boolean = false): String {
        return url ?: ""
    }
}
