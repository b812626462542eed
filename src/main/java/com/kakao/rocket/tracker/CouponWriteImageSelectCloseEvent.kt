package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_이미지선택_닫기
 */
data object CouponWriteImageSelectCloseEvent : Action(
    page = CouponDetailPage,
    actionName = "이미지선택_닫기",
)
