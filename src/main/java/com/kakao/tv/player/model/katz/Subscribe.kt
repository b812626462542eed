/*
 * JSON model whose missing type defaults to LIVE and missing id to 0.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscribe(
    val type: String = "LIVE",
    val id: Long = 0
)
