package com.kakao.rocket.tracker

/**
 * 가격 정보 > 가격 정보 상세 클릭
 */
data object PriceInfoDetailClickEvent : Action(
    PriceInfoPage,
    "가격_정보_상세_클릭"
)
