/*
 * Fixed back-click action on NoticePage, reported with the single click layer "헤더".
 */
package com.kakao.rocket.tracker

data object NoticeBackClickEvent : Action(
    page = NoticePage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
