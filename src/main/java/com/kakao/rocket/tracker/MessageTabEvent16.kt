package com.kakao.rocket.tracker

/**
 * Singleton with no parameters; every click logs the same event.
 */
public data object MessageTabEvent16 : Action(
    page = MessageTabPage,
    actionName = "메시지_클릭",
)
