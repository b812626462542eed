package com.kakao.rocket.tracker

/**
 * Carries only the page and the name, with nothing per call.
 */
data object CouponDetailShareCloseEvent : Action(CouponDetailPage, "공유하기_닫기")
