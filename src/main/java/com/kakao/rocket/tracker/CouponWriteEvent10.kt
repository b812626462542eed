package com.kakao.rocket.tracker

/**
 * 쿠폰_수정_사용만료일_클릭
 */
data object CouponWriteEvent10 : Action(
    page = CouponDetailPage,
    layer1 = "사용만료일_클릭",
    layer2 = listOf("사용만료일_영역"),
)
