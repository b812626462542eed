package com.kakao.tv.player.model.qoe

import com.squareup.moshi.JsonClass

/**
 * The QoE block of a play info: where to report ([url]) and the events to report.
 */
@JsonClass(generateAdapter = true)
data class Qoe(
    val url: String? = null,
    val events: List<QoeEvent>? = null
)
