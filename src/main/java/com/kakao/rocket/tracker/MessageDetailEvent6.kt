package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta carries the message id with type "메시지", the same shape as in 6_1 and 6_2.
 */
data class MessageDetailEvent6(
    val id: String,
): Action(
    MessageDetailPage,
    "복사해서_작성하기_클릭",
    eventMeta = Meta.Builder()
        .id(id)
        .type("메시지")
        .build()
)
