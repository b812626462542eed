package com.kakao.rocket.tracker

/**
 * Only page and action are passed, so label and meta take their defaults.
 */
data object ManagementBusinessChannelApplyClickEvent : Action(
    page = ManagementPage,
    actionName = "비즈니스_채널_신청_클릭"
)
