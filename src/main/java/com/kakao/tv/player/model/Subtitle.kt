/*
 * Immutable subtitle entry whose three properties have no defaults, so each is required.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Subtitle (
    val originName: String,
    val languageCode: String,
    val isSelected: Boolean
)
