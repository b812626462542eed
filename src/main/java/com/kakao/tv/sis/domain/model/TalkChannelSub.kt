package com.kakao.tv.sis.domain.model

import com.squareup.moshi.i_2

/**
 * The field is non-null, so its JSON key is required.
 */
@i_2(generateAdapter = true)
data class TalkChannelSub(val isTalkChannelSub: Boolean)
