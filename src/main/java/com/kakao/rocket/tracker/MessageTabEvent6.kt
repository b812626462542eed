package com.kakao.rocket.tracker

/**
 * Same name as MessageTemplateEvent2, but on a different page.
 */
public data object MessageTabEvent6 : Action(
    page = MessageTabPage,
    actionName = "내_메시지탭_클릭",
    clickLayers = listOf("서브탭"),
)
