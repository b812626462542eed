package com.kakao.rocket.tracker

/**
 * Singleton with no parameters; every click logs the same event.
 */
public data object MessageTabMessageClickEvent : Action(
    page = MessageTabPage,
    actionName = "메시지_클릭",
)
