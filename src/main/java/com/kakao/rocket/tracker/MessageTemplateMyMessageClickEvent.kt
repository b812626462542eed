package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta is built once per instance from id; equal ids give equal events.
 */
data class MessageTemplateMyMessageClickEvent(
    val id: String
) : Action(
    page = MessageTemplatePage,
    actionName = "내_메시지_클릭",
    eventMeta = Meta.Builder()
        .id(id)
        .type("메시지")
        .build()
)
