package com.kakao.rocket.tracker

/**
 * No source list, unlike CouponDetailBackClickEvent, CouponDetailStatisticsClickEvent and
 * CouponDetailShareClickEvent.
 */
data object CouponDetailDownloadUrlCopyClickEvent : Action(CouponDetailPage, "쿠폰_다운로드_URL복사하기_클릭")
