package com.kakao.rocket.tracker

/**
 * Same shape as CouponDetailEvent13: page and name only.
 */
data object CouponDetailEvent14 : Action(CouponDetailPage, "쿠폰_첨부해서_소식작성하기_클릭")
