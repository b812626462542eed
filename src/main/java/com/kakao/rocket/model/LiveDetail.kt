/*
 * Serializable live-stream settings; every field defaults to an empty string.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class LiveDetail(
    val lid: String = "",
    val rtmpUrl: String = "",
    val streamKey: String = ""
)
