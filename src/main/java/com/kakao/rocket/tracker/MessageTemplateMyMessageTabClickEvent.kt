package com.kakao.rocket.tracker

/**
 * Same name as MessageTabMyMessageTabClickEvent; page tells them apart.
 */
public data object MessageTemplateMyMessageTabClickEvent : Action(
    page = MessageTemplatePage,
    actionName = "내_메시지탭_클릭",
)
