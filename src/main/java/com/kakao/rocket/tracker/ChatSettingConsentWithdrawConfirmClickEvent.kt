package com.kakao.rocket.tracker

/**
 * The confirm step after ChatSettingConsentWithdrawClickEvent, logged as its own event.
 */
data object ChatSettingConsentWithdrawConfirmClickEvent : Action(
    page = ChatSettingPage,
    actionName = "이용_동의_철회_확인_클릭",
)
