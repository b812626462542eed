package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The meta type marks the id as a tag, not a template.
 */
data class MessageTemplateExampleTagClickEvent(
    val id: String
) : Action(
    page = MessageTemplatePage,
    actionName = "활용예시_태그_클릭",
    eventMeta = Meta.Builder()
        .id(id)
        .type("활용예시 태그")
        .build()
)
