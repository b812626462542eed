package com.kakao.rocket.tracker

/**
 * Uses the same page as PopUpNoticeEvent1 and 2, differing only by action name.
 */
data object PopUpNoticeEvent3 : Action(
    page = PopUpNoticePage,
    actionName = "더알아보기_클릭"
)
