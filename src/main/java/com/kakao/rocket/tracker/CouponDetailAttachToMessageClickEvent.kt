package com.kakao.rocket.tracker

/**
 * A data object with no fields, so every fire sends identical data.
 */
data object CouponDetailAttachToMessageClickEvent : Action(CouponDetailPage, "쿠폰_첨부해서_메시지보내기_클릭")
