package com.kakao.rocket.tracker

/**
 * Passes no section or meta, so Action's defaults apply.
 */
public data object MessageTabMessageFilterClickEvent : Action(
    page = MessageTabPage,
    actionName = "메시지_필터_클릭",
)
