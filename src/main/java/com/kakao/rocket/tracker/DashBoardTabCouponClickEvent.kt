package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Coupon click. Meta carries the channel id plus couponId, with type set to "쿠폰".
 */
data class DashBoardTabCouponClickEvent(
    val id: String,
    val couponId: String
) : Action(
    page = DashBoardPage,
    actionName = "쿠폰_클릭",
    clickLayers = listOf("쿠폰_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .id(couponId)
        .type("쿠폰")
        .build()
)
