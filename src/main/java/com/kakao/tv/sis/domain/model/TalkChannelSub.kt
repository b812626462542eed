/*
 * Holds one required flag read from JSON by TalkChannelSubJsonAdapter.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalkChannelSub(val isTalkChannelSub: Boolean)
