/*
 * Fixed back-click action on NotificationPage, reported with the single click layer "헤더".
 */
package com.kakao.rocket.tracker

data object NotificationBackClickEvent : Action(
    page = NotificationPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
