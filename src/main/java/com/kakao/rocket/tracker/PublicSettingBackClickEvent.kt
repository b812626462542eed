package com.kakao.rocket.tracker

/**
 * 공개 설정 > 뒤로 클릭
 */
data object PublicSettingBackClickEvent : Action(
    PublicSettingPage,
    "뒤로_클릭",
    listOf("헤더")
)
