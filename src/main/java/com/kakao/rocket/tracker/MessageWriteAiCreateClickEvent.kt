package com.kakao.rocket.tracker

/**
 * Only the page and name are passed; other Action parameters keep their defaults.
 */
data object MessageWriteAiCreateClickEvent : Action(MessageWritePage, "AI로만들기_클릭")
