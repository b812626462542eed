package com.kakao.rocket.tracker

/**
 * Uses the same page as PopUpNoticeEvent1, with no props or meta; only the name differs.
 */
data object PopUpNoticeEvent2 : Action(
    page = PopUpNoticePage,
    actionName = "다시보지않기_클릭"
)
