package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_이미지선택_확인_클릭
 */
data object CouponWriteImageSelectConfirmClickEvent : Action(
    page = CouponDetailPage,
    actionName = "이미지선택_확인_클릭",
)
