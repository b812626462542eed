package com.kakao.rocket.tracker

/**
 * 가격 정보 > 저장 클릭
 */
data object PriceInfoSaveClickEvent : Action(
    PriceInfoPage,
    "저장_클릭",
    listOf("헤더")
)
