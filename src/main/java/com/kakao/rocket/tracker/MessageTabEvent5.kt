package com.kakao.rocket.tracker

/**
 * Shares its section with MessageTabEvent6.
 */
public data object MessageTabEvent5 : Action(
    page = MessageTabPage,
    actionName = "메시지_보내기탭_클릭",
    clickLayers = listOf("서브탭"),
)
