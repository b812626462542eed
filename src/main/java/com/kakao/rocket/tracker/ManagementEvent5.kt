package com.kakao.rocket.tracker

/**
 * As a data object, its toString gives the plain name ManagementEvent5.
 */
data object ManagementEvent5 : Action(
    page = ManagementPage,
    actionName = "관리자_목록_클릭"
)
