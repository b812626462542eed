package com.kakao.tv.player.utils

import android.net.Uri
import com.kakao.tv.player.model.enums.VideoType

/**
 * Reads a video link of the web player (".../v/{id}" a clip, ".../l/{id}" a live, ".../s/{id}" a short, the
 * paths KatzLocationResolver and KTVWebLinkUrlHelper build) into its type and key.
 */
object KakaoTVLinkifyUtils {

    private fun segments(url: String?): List<String> =
        url?.let { runCatching { Uri.parse(it).pathSegments }.getOrNull() }.orEmpty()

    /** The index of the type segment ("v", "l" or "s") that is followed by a key, or -1. */
    private fun typeIndex(segments: List<String>): Int =
        segments.indexOfLast { it == "v" || it == "l" || it == "s" }.takeIf { it in 0 until segments.size - 1 } ?: -1

    @JvmStatic
    fun getVideoType(url: String?): VideoType {
        val segments = segments(url)
        val index = typeIndex(segments)
        if (index < 0) return VideoType.INVALID
        return when (segments[index]) {
            "v" -> VideoType.CLIP
            "l" -> VideoType.LIVE
            else -> VideoType.SHORT
        }
    }

    /** The key after the type segment, or null when the url is no video link. */
    @JvmStatic
    fun getVideoKey(url: String?): String? {
        val segments = segments(url)
        val index = typeIndex(segments)
        return if (index < 0) null else segments[index + 1]
    }
}
