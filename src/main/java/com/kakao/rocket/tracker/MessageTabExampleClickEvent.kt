package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta carries id with a fixed type; equality compares id only.
 */
public data class MessageTabExampleClickEvent(
    public val id: String,
) : Action(
    page = MessageTabPage,
    actionName = "활용예시_클릭",
    eventMeta =
        Meta.Builder().id(id)
            .type("활용예시")
            .build(),
)
