package com.kakao.rocket.tracker

/**
 * A singleton with no fields, so every send carries identical values.
 */
data object MenuTabWalletPopUpCloseClickEvent : Action(
    page = MenuTabPage,
    actionName = "닫기_클릭",
    clickLayers = listOf("월렛생성_팝업")
)
