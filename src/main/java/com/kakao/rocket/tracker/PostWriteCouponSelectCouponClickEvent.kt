package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * id is sent as the channel provider id and couponId as the id, e.g. 42L becomes "42".
 */
data class PostWriteCouponSelectCouponClickEvent(
    val id: String,
    val couponId: Long
) : Action(
    PostWriteCouponSelectPage,
    "쿠폰_클릭",
    eventMeta = Meta.Builder()
        .channelProviderId(id)
        .providerType("채널")
        .id(couponId.toString())
        .type("쿠폰")
        .build()
)
