package com.kakao.rocket.tracker

/**
 * Passes no section or meta, so Action's defaults apply.
 */
public data object MessageTabExampleMoreClickEvent : Action(
    page = MessageTabPage,
    actionName = "활용예시_더보기_클릭",
)
