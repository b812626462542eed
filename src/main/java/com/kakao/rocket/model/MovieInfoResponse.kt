/*
 * Serializable video metadata response with size, duration, rotation and thumbnail URLs keyed by a
 * numeric value.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class MovieInfoResponse(
    val vid: String,
    val durationSec: Int,
    val width: Int,
    val height: Int,
    val rotate: Int,
    val fileSize: Int,
    val thumbnailUrlMap: Map<Double, String>
)
