package com.kakao.rocket.tracker

/**
 * The name is the sole identifier; no popup or header list is passed.
 */
data object MessageWriteContentInputClickEvent : Action(MessageWritePage, "메시지_내용_입력_클릭")
