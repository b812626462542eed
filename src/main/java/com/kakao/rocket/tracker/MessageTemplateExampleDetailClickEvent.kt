package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Shares meta type with MessageTemplateCopyAndWriteClickEvent; only the event name differs.
 */
data class MessageTemplateExampleDetailClickEvent(
    val id: String
) : Action(
    page = MessageTemplatePage,
    actionName = "활용예시_자세히_보기_클릭",
    eventMeta = Meta.Builder()
        .id(id)
        .type("활용예시")
        .build()
)
