package com.kakao.rocket.tracker

/**
 * Singleton; passes no section or meta, so Action's defaults apply.
 */
public data object MessageTabAiCreateClickEvent : Action(
    page = MessageTabPage,
    actionName = "AI로만들기_클릭",
)
