package com.kakao.rocket.tracker

/**
 * This is the only event shown for this page that passes an area name ("헤더").
 */
data object CustomerSupportEvent1 : Action(
    page = CustomerSupportPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
