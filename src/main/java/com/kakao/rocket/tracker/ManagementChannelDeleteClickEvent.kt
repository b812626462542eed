package com.kakao.rocket.tracker

/**
 * There is no meta, so the channel involved is not identified.
 */
data object ManagementChannelDeleteClickEvent : Action(
    page = ManagementPage,
    actionName = "채널_삭제하기_클릭"
)
