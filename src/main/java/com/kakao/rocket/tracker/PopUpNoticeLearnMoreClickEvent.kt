package com.kakao.rocket.tracker

/**
 * Uses the same page as PopUpNoticeCloseEvent and PopUpNoticeDontShowAgainClickEvent, differing only by action name.
 */
data object PopUpNoticeLearnMoreClickEvent : Action(
    page = PopUpNoticePage,
    actionName = "더알아보기_클릭"
)
