package com.kakao.rocket.tracker

/**
 * Like event 7, it passes only the page and the action name.
 */
data object MessageWriteEvent8 : Action(MessageWritePage, "메시지_버튼_추가_클릭")
