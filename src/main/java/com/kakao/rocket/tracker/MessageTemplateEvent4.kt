package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta is built once per instance from id; equal ids give equal events.
 */
data class MessageTemplateEvent4(
    val id: String
) : Action(
    page = MessageTemplatePage,
    name = "내_메시지_클릭",
    meta = Meta.Builder()
        .id(id)
        .type("메시지")
        .build()
)
