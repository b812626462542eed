/*
 * Serializable video record whose fields all have defaults, so decoding still succeeds when a key
 * is absent; status may stay null.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class VodDetail(
    val vid: String = "",
    val preview: String = "",
    val thumbnailList: List<String> = emptyList(),
    val thumbnailIndex: Int = 0,
    val duration: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val status: VodStatus? = null,
)
