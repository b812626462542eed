package com.kakao.rocket.tracker

/**
 * The "월렛생성_팝업" tag places this click in a popup, not the page body.
 */
data object MessageWriteWalletCreatePopupCreateClickEvent : Action(
    page = MessageWritePage,
    actionName = "만들기_클릭",
    clickLayers = listOf("월렛생성_팝업")
)
