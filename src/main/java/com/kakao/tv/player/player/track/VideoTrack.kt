/*
 * Immutable value pairing a video profile and display flag with its group and track indexes.
 */
package com.kakao.tv.player.player.track

import com.kakao.tv.player.model.enums.VideoProfile

data class VideoTrack(
    val videoProfile: VideoProfile,
    val isDisplaying: Boolean,
    val groupIndex: Int,
    val trackIndex: Int
)
