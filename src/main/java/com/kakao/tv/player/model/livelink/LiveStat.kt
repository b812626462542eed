/*
 * Holds live statistics read from JSON; every field is nullable and defaults to null.
 */
package com.kakao.tv.player.model.livelink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStat(
        val displayTitle: String? = null,
        val playCount: String? = null,
        val ccuCount: String? = null,
        val nextInterval: Long? = null
)
