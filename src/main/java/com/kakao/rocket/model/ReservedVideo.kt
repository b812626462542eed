/*
 * Serializable wrapper around a single vid string for a reserved video.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class ReservedVideo(
    val vid: String
)
