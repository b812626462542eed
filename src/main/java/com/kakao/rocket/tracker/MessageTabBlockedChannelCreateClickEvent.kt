package com.kakao.rocket.tracker

/**
 * Extra props mark the entry point with the fixed value MSG_TAB; this event adds no meta.
 */
public data object MessageTabBlockedChannelCreateClickEvent : Action(
    page = MessageTabBlockedPage,
    actionName = "채널_만들기_클릭",
    clickLayers = listOf("접근불가_영역"),
    customProps = mapOf("entry" to "MSG_TAB"),
)
