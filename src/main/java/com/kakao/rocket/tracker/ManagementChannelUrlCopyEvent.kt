package com.kakao.rocket.tracker

/**
 * No meta is passed, so the copied value itself is not attached.
 */
data object ManagementChannelUrlCopyEvent : Action(
    page = ManagementPage,
    actionName = "채널_URL_복사"
)
