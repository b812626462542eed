package com.kakao.rocket.tracker

/**
 * Only MessageTab event in the header section; carries no meta.
 */
public data object MessageTabMessageWriteClickEvent : Action(
    page = MessageTabPage,
    actionName = "메시지_작성_클릭",
    clickLayers = listOf("헤더"),
)
