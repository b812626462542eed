package com.kakao.rocket.tracker

/**
 * 쿠폰상세_쿠폰_응모_즉시종료_닫기
 */
data object CouponDetailEntryEndNowCloseEvent : Action(
    page = CouponDetailPage,
    actionName = "쿠폰_응모_즉시종료_닫기",
)
