package com.kakao.rocket.tracker

/**
 * The action string is the event's name; editing it renames the event.
 */
data object ManagementStoreManageConnectClickEvent : Action(
    page = ManagementPage,
    actionName = "매장관리_연결_클릭"
)
