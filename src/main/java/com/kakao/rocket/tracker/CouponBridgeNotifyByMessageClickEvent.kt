package com.kakao.rocket.tracker

/**
 * A singleton, so the same instance is reused for every fire.
 */
data object CouponBridgeNotifyByMessageClickEvent : Action(CouponBridgePage, "메시지로_알리기_클릭")
