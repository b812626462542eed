package com.kakao.rocket.tracker

/**
 * Shares "확인_클릭" with events 22, 27 and 28; only the list entry differs.
 */
data object MessageWriteEvent21 :
    Action(MessageWritePage, "확인_클릭", listOf("AI_메시지_작성중_타임아웃_팝업"))
