package com.kakao.rocket.tracker

/**
 * The popup label alone separates this from events 21, 22 and 28.
 */
data object MessageWriteEvent23 :
    Action(MessageWritePage, "취소_클릭", listOf("AI_메시지_작성중_이탈_팝업"))
