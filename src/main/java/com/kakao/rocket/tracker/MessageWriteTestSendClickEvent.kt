package com.kakao.rocket.tracker

/**
 * A plain click action; the default Action arguments fill the rest.
 */
data object MessageWriteTestSendClickEvent : Action(MessageWritePage, "테스트_발송_클릭")
