package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Coupon click. Meta carries the channel id plus couponId, with type set to "쿠폰".
 */
data class DashBoardTabEvent13(
    val id: String,
    val couponId: String
) : Action(
    page = DashBoardPage,
    component = "쿠폰_클릭",
    screenLayer = listOf("쿠폰_영역"),
    meta = Meta.Builder().channelProviderId(
        id = id
    ).providerType("채널")
        .id(couponId)
        .type("쿠폰")
        .build()
)
