package com.kakao.rocket.tracker

/**
 * Payload-free; it records only the click, not the chosen settings.
 */
data object MessageWriteAdvancedSettingClickEvent : Action(
    page = MessageWritePage,
    actionName = "고급_설정_클릭"
)
