package com.kakao.rocket.tracker

/**
 * This is the only event shown for this page that passes an area name ("헤더").
 */
data object CustomerSupportBackClickEvent : Action(
    page = CustomerSupportPage,
    actionName = "뒤로_클릭",
    clickLayers = listOf("헤더")
)
