package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta carries the message id with type "메시지", the same shape as in MessageDetailRewriteClickEvent and MessageDetailContinueWriteClickEvent.
 */
data class MessageDetailCopyAndWriteClickEvent(
    val id: String,
): Action(
    MessageDetailPage,
    "복사해서_작성하기_클릭",
    eventMeta = Meta.Builder()
        .id(id)
        .type("메시지")
        .build()
)
