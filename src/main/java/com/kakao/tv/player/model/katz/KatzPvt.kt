package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonClass

/**
 * The PVT block of the play info: its version and the reports to send while playing.
 */
@JsonClass(generateAdapter = true)
data class KatzPvt(
    var version: String? = null,
    var events: List<KatzPvtEvent>? = null
)
