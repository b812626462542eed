package com.kakao.rocket.tracker

/**
 * Like ChatSettingLabelManageClickEvent, a singleton with no per-call data.
 */
data object ChatSettingOperatingHoursDetailClickEvent : Action(ChatSettingPage, "채팅_운영_시간_상세_클릭")
