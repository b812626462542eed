package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta shape as MessageDetailCopyAndWriteClickEvent; only the action name differs.
 */
data class MessageDetailContinueWriteClickEvent(
    val id: String,
): Action(
    MessageDetailPage,
    "이어서_작성하기_클릭",
    eventMeta = Meta.Builder()
        .id(id)
        .type("메시지")
        .build()
)
