package com.kakao.rocket.tracker

/**
 * Only MessageTemplate event with an explicit section.
 */
public data object MessageTemplateEvent1 : Action(
    page = MessageTemplatePage,
    name = "뒤로_클릭",
    section = listOf("헤더"),
)
