package com.kakao.rocket.tracker

/**
 * The popup label alone separates this from MessageWriteAiTimeoutPopupConfirmClickEvent, MessageWriteAiErrorPopupConfirmClickEvent and
 * MessageWriteAiCouponValidityPopupConfirmClickEvent.
 */
data object MessageWriteAiLeavePopupCancelClickEvent :
    Action(MessageWritePage, "취소_클릭", listOf("AI_메시지_작성중_이탈_팝업"))
