/*
 * Holds a quality's name, two state flags and a profile, and @JsonClass makes Moshi use
 * VideoQualityJsonAdapter.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.VideoProfile
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VideoQuality(
    val name: String,
    val isSelected: Boolean,
    val isPlaying: Boolean,
    val videoProfile: VideoProfile
)
