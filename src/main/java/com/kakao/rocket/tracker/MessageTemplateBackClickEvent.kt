package com.kakao.rocket.tracker

/**
 * Only MessageTemplate event with an explicit section.
 */
public data object MessageTemplateBackClickEvent : Action(
    page = MessageTemplatePage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
