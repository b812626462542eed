package com.kakao.rocket.tracker

/**
 * Carries no list or props, so only the name identifies it.
 */
data object MessageWriteAdMessageSettingClickEvent : Action(MessageWritePage, "광고성_메시지_설정_클릭")
