package com.kakao.rocket.tracker

/**
 * Separate from ChatSettingEvent11, whose name adds the confirm step.
 */
data object ChatSettingEvent10 : Action(
    page = ChatSettingPage,
    actionName = "이용_동의_철회_클릭",
)
