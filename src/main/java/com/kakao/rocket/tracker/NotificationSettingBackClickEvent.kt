/*
 * Fixed back-click action on NotificationSettingPage, reported with the single click layer "헤더".
 */
package com.kakao.rocket.tracker

data object NotificationSettingBackClickEvent : Action(
    page = NotificationSettingPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더"),
)
