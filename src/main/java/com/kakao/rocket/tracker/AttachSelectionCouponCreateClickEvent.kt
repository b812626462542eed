package com.kakao.rocket.tracker

/**
 * Click to create a new coupon from the picker; no meta.
 */
data object AttachSelectionCouponCreateClickEvent: Action(AttachSelectPage, "쿠폰_만들기_클릭")
