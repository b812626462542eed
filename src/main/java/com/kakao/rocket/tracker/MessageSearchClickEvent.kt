package com.kakao.rocket.tracker

/**
 * Named outside the MessageTabEvent series, but reports under MessageTabPage like them.
 */
data object MessageSearchClickEvent : Action(
    page = MessageTabPage,
    actionName = "메시지_검색_클릭",
    clickLayers = listOf("헤더")
)
