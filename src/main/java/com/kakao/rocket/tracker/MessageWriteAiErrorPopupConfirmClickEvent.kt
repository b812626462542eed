package com.kakao.rocket.tracker

/**
 * Differs from MessageWriteAiTimeoutPopupConfirmClickEvent only by the popup label in the list.
 */
data object MessageWriteAiErrorPopupConfirmClickEvent :
    Action(MessageWritePage, "확인_클릭", listOf("AI_메시지_작성중_에러_팝업"))
