package com.kakao.rocket.tracker

/**
 * As a data object, its toString gives the plain name ManagementManagerListClickEvent.
 */
data object ManagementManagerListClickEvent : Action(
    page = ManagementPage,
    actionName = "관리자_목록_클릭"
)
