package com.kakao.rocket.tracker

/**
 * Shares "확인_클릭" with MessageWriteAiErrorPopupConfirmClickEvent, MessageWriteAiPostValidityPopupConfirmClickEvent and
 * MessageWriteAiCouponValidityPopupConfirmClickEvent; only the list entry differs.
 */
data object MessageWriteAiTimeoutPopupConfirmClickEvent :
    Action(MessageWritePage, "확인_클릭", listOf("AI_메시지_작성중_타임아웃_팝업"))
