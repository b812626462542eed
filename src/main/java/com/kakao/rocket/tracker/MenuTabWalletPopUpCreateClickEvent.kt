package com.kakao.rocket.tracker

/**
 * It shares its copies label with MenuTabWalletPopUpCloseClickEvent; only kind tells them apart.
 */
data object MenuTabWalletPopUpCreateClickEvent : Action(
    page = MenuTabPage,
    actionName = "만들기_클릭",
    clickLayers = listOf("월렛생성_팝업")
)
