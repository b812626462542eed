/*
 * Holds one video's playback data (source and remote URLs, DRM data, display text and live flags)
 * and is read from and written to JSON.
 */
package com.kakao.tv.player.model.katz

import com.kakao.tv.player.model.DrmInfo
import com.kakao.tv.player.model.VideoLocation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayInfo(
    val url: String? = null,
    val urlForRemote: String? = null,
    val drmInfo: DrmInfo? = null,
    var title: String? = null,
    var channelName: String? = null,
    var thumbnailUrl: String? = null,
    var isPublicLive: Boolean = false,
    var isLive: Boolean = false
) {
    companion object {
        /**
         * Both URLs take location.url; every other field keeps its default of null or false.
         */
        fun of(location: VideoLocation): PlayInfo {
            return PlayInfo(location.url, location.url)
        }
    }
}
