package com.kakao.rocket.tracker

/**
 * Takes no log; Action's other parameters are left to their defaults.
 */
data object MyBusinessIntroMessageClickEvent : Action(
    page = MyBusinessPage,
    actionName = "소개메시지_클릭"
)
