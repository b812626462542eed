package com.kakao.rocket.tracker

/**
 * No source list, unlike CouponDetailEvent1, CouponDetailEvent2 and CouponDetailEvent3.
 */
data object CouponDetailEvent15 : Action(CouponDetailPage, "쿠폰_다운로드_URL복사하기_클릭")
