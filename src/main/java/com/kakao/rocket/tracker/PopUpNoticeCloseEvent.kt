/*
 * Close action with no state, reported against PopUpNoticePage as one shared instance.
 */
package com.kakao.rocket.tracker

data object PopUpNoticeCloseEvent : Action(
    page = PopUpNoticePage,
    actionName = "공지팝업_닫기"
)
