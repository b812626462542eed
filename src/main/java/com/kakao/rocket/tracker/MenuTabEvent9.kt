package com.kakao.rocket.tracker

/**
 * It shares its copies label with MenuTabEvent10; only kind tells them apart.
 */
data object MenuTabEvent9 : Action(
    page = MenuTabPage,
    kind = "만들기_클릭",
    copies = listOf("월렛생성_팝업")
)
