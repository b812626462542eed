package com.kakao.rocket.tracker

/**
 * Shares its section with MessageTabMyMessageTabClickEvent.
 */
public data object MessageTabSendMessageTabClickEvent : Action(
    page = MessageTabPage,
    actionName = "메시지_보내기탭_클릭",
    clickLayers = listOf("서브탭"),
)
