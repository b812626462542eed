package com.kakao.rocket.tracker

/**
 * Has no source or properties, the same shape as CouponBridgeNotifyByMessageClickEvent.
 */
data object CouponBridgeNotifyByPostClickEvent : Action(CouponBridgePage, "소식으로_알리기_클릭")
