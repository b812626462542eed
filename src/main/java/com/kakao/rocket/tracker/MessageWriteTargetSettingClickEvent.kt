package com.kakao.rocket.tracker

/**
 * Payload-free, like the other MessageWritePage object events.
 */
data object MessageWriteTargetSettingClickEvent : Action(
    page = MessageWritePage,
    actionName = "타겟_설정_클릭"
)
