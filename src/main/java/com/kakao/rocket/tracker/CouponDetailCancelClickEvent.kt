package com.kakao.rocket.tracker

/**
 * No third argument, unlike the header-tagged events on this page.
 */
data object CouponDetailCancelClickEvent : Action(CouponDetailPage, "취소_클릭")
