package com.kakao.rocket.tracker

/**
 * Singleton with no fields; every click logs the same data.
 */
data object ChatSettingEvent3 : Action(
    page = ChatSettingPage,
    name = "운영_시간_클릭",
)
