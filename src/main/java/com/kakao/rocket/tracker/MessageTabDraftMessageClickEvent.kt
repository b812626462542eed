package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta shape as MessageTabExampleClickEvent, differing only in type string.
 */
public data class MessageTabDraftMessageClickEvent(
    public val id: String,
) : Action(
    page = MessageTabPage,
    actionName = "임시저장_메시지_클릭",
    eventMeta =
        Meta.Builder().id(id)
            .type("메시지")
            .build(),
)
