package com.kakao.rocket.tracker

/**
 * The confirm step after ChatSettingEvent10, logged as its own event.
 */
data object ChatSettingEvent11 : Action(
    page = ChatSettingPage,
    actionName = "이용_동의_철회_확인_클릭",
)
