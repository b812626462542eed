package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * 쿠폰_목록_공유하기_클릭
 */
data class CouponListShareClickEvent(
    /**
     * 쿠폰 ID
     */
    val couponId: Long,
) : Action(
    page = CouponListPage,
    actionName = "쿠폰_목록_공유하기_클릭",
    eventMeta = Meta.Builder()
        .id(couponId.toString())
        .type("쿠폰")
        .build(),
)
