package com.kakao.rocket.tracker

/**
 * Has no source or properties, the same shape as CouponBridgeEvent2.
 */
data object CouponBridgeEvent3 : Action(CouponBridgePage, "소식으로_알리기_클릭")
