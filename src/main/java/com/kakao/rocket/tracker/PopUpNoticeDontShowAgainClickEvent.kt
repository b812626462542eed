package com.kakao.rocket.tracker

/**
 * Uses the same page as PopUpNoticeCloseEvent, with no props or meta; only the name differs.
 */
data object PopUpNoticeDontShowAgainClickEvent : Action(
    page = PopUpNoticePage,
    actionName = "다시보지않기_클릭"
)
