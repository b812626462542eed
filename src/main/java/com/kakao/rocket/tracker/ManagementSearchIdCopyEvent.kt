package com.kakao.rocket.tracker

/**
 * Only the act of copying is captured; the copied ID is not attached.
 */
data object ManagementSearchIdCopyEvent : Action(
    page = ManagementPage,
    actionName = "검색용_아이디_복사"
)
