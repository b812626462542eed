package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_이미지선택_닫기
 */
data object CouponWriteEvent14 : Action(
    page = CouponDetailPage,
    actionName = "이미지선택_닫기",
)
