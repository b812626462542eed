/*
 * Mutable width, height and pixel aspect ratio of a video, with an all-default UNKNOWN.
 */
package com.kakao.kampplayer.player.domain

import androidx.annotation.Keep

/**
 * 비디오 크기 모델.
 */
@Keep
data class VideoSize(
    var width: Int = 0,
    var height: Int = 0,
    var pixelWidthHeightRatio: Float = 1.0f
) {
    companion object {
        val UNKNOWN = VideoSize()
    }
}
