package com.kakao.rocket.tracker

/**
 * Same name as event 27; only the coupon popup label distinguishes it.
 */
data object MessageWriteEvent28 :
    Action(MessageWritePage, "확인_클릭", listOf("AI_메시지_작성중_쿠폰유효성_팝업"))
