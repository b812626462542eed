package com.kakao.rocket.tracker

/**
 * Shares its section with MessageTabEvent6.
 */
public data object MessageTabEvent5 : Action(
    page = MessageTabPage,
    name = "메시지_보내기탭_클릭",
    section = listOf("서브탭"),
)
