package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Type string contains a space, unlike the other meta types.
 */
public data class MessageTabExampleTagClickEvent(
    public val id: String,
) : Action(
    page = MessageTabPage,
    actionName = "활용예시태그_클릭",
    eventMeta =
        Meta.Builder().id(id)
            .type("활용예시 태그")
            .build(),
)
