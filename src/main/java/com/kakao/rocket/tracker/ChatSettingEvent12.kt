package com.kakao.rocket.tracker

/**
 * Singleton; extras fall back to Action defaults.
 */
data object ChatSettingEvent12 : Action(
    page = ChatSettingPage,
    actionName = "카나나_상담매니저_사용하기_클릭",
)
