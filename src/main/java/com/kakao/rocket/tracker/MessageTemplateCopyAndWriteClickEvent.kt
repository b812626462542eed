package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same id and meta type as MessageTemplateExampleDetailClickEvent, so only the name separates them.
 */
data class MessageTemplateCopyAndWriteClickEvent(
    val id: String
) : Action(
    page = MessageTemplatePage,
    actionName = "복사해서_작성하기_클릭",
    eventMeta = Meta.Builder()
        .id(id)
        .type("활용예시")
        .build()
)
