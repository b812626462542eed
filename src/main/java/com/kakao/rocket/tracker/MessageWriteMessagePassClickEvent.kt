package com.kakao.rocket.tracker

/**
 * Only the click is recorded, not the chosen pass.
 */
data object MessageWriteMessagePassClickEvent : Action(
    page = MessageWritePage,
    actionName = "메시지_이용권_클릭"
)
