/*
 * Single mutable flag that stays false when the JSON omits it.
 */
package com.kakao.tv.player.model.klimt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgeAuth(
    var isAgeAuth: Boolean = false
)
