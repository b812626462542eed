package com.kakao.rocket.tracker

/**
 * Maps isUse to "on" or "off". Equal isUse values give equal instances.
 */
data class ChatSettingAiAutoReplyUseClickEvent(val isUse: Boolean) : Action(ChatSettingPage, "AI자동응답_사용_클릭", customProps = mapOf("ai자동응답_사용" to if (isUse) "on" else "off"))
