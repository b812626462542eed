package com.kakao.rocket.tracker

/**
 * Like ChatSettingEvent8, a singleton with no per-call data.
 */
data object ChatSettingEvent9 : Action(ChatSettingPage, "채팅_운영_시간_상세_클릭")
