package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Although postId is private, the data class still uses it in equals, hashCode and toString.
 */
data class MessagePostSelectPostClickEvent(
    private val postId: String,
): Action(
    MessagePostSelectPage,
    "소식_클릭",
    eventMeta = Meta.Builder()
        .id(postId)
        .type("소식")
        .build()
)
