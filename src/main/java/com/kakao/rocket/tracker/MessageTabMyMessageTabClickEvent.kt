package com.kakao.rocket.tracker

/**
 * Same name as MessageTemplateMyMessageTabClickEvent, but on a different page.
 */
public data object MessageTabMyMessageTabClickEvent : Action(
    page = MessageTabPage,
    actionName = "내_메시지탭_클릭",
    clickLayers = listOf("서브탭"),
)
