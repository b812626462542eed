package com.kakao.rocket.tracker

/**
 * 공개 설정 > 국가설정 클릭
 */
data object PublicSettingCountrySettingClickEvent : Action(
    PublicSettingPage,
    "국가설정_클릭"
)
