package com.kakao.rocket.tracker

/**
 * Separate from ChatSettingConsentWithdrawConfirmClickEvent, whose name adds the confirm step.
 */
data object ChatSettingConsentWithdrawClickEvent : Action(
    page = ChatSettingPage,
    actionName = "이용_동의_철회_클릭",
)
