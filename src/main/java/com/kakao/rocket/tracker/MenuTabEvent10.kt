package com.kakao.rocket.tracker

/**
 * A singleton with no fields, so every send carries identical values.
 */
data object MenuTabEvent10 : Action(
    page = MenuTabPage,
    kind = "닫기_클릭",
    copies = listOf("월렛생성_팝업")
)
