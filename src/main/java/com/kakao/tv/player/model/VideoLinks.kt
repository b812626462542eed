/*
 * Holds three nullable strings, self, prev and next; the last two are reassignable.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLinks(
    val self: String?,
    var prev: String?,
    var next: String?
)
