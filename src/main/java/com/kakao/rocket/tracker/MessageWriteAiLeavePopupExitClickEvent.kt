package com.kakao.rocket.tracker

/**
 * Same popup label as MessageWriteAiLeavePopupCancelClickEvent; only the action name tells them apart.
 */
data object MessageWriteAiLeavePopupExitClickEvent :
    Action(MessageWritePage, "나가기_클릭", listOf("AI_메시지_작성중_이탈_팝업"))
