package com.kakao.rocket.tracker

/**
 * Same popup label as event 23; only the action name tells them apart.
 */
data object MessageWriteEvent24 :
    Action(MessageWritePage, "나가기_클릭", listOf("AI_메시지_작성중_이탈_팝업"))
