package com.kakao.rocket.tracker

/**
 * Same shape as CouponDetailAttachToMessageClickEvent: page and name only.
 */
data object CouponDetailAttachToPostClickEvent : Action(CouponDetailPage, "쿠폰_첨부해서_소식작성하기_클릭")
