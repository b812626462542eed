package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * couponId is sent as its decimal string in the meta id.
 */
data class MessageWriteCouponSelectCouponClickEvent(
    private val couponId: Long
) : Action(
    page = MessageWriteCouponSelectPage,
    actionName = "쿠폰_클릭",
    eventMeta = Meta.Builder()
        .id(couponId.toString())
        .type("쿠폰")
        .build()
)
