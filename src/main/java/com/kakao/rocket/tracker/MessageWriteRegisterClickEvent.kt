package com.kakao.rocket.tracker

/**
 * No message id is attached, so this only counts register clicks.
 */
data object MessageWriteRegisterClickEvent : Action(
    page = MessageWritePage,
    actionName = "메시지_등록_클릭"
)
