package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_임시저장_클릭
 */
data object CouponWriteDraftSaveClickEvent : Action(
    page = CouponDetailPage,
    actionName = "임시저장_클릭",
)
