package com.kakao.rocket.tracker

/**
 * No clickLayers are given, so this action carries null layers rather than an empty list.
 */
data object AccountManagerInviteListClickEvent : Action(
    page = AccountPage,
    actionName = "매니저_초대_목록_클릭"
)
