package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_사용만료일_클릭
 */
data object CouponWriteExpiryDateClickEvent : Action(
    page = CouponDetailPage,
    actionName = "사용만료일_클릭",
    clickLayers = listOf("사용만료일_영역"),
)
