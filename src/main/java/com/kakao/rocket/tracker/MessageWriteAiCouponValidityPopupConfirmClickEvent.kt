package com.kakao.rocket.tracker

/**
 * Same name as MessageWriteAiPostValidityPopupConfirmClickEvent; only the coupon popup label distinguishes it.
 */
data object MessageWriteAiCouponValidityPopupConfirmClickEvent :
    Action(MessageWritePage, "확인_클릭", listOf("AI_메시지_작성중_쿠폰유효성_팝업"))
