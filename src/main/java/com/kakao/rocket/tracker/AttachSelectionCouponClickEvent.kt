package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same shape as AttachSelectionPostClickEvent, with coupon id and type "쿠폰".
 */
data class AttachSelectionCouponClickEvent(private val couponId: String)
    : Action(AttachSelectPage, "쿠폰_클릭", eventMeta = Meta.Builder().id(couponId).type("쿠폰").build())
