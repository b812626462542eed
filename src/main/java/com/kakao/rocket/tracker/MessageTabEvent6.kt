package com.kakao.rocket.tracker

/**
 * Same name as MessageTemplateEvent2, but on a different page.
 */
public data object MessageTabEvent6 : Action(
    page = MessageTabPage,
    name = "내_메시지탭_클릭",
    section = listOf("서브탭"),
)
