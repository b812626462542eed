package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta shape as MessageTabEvent10, differing only in type string.
 */
public data class MessageTabEvent11(
    public val id: String,
) : Action(
    page = MessageTabPage,
    name = "임시저장_메시지_클릭",
    meta =
        Meta.Builder().id(id)
            .type("메시지")
            .build(),
)
