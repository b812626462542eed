package com.kakao.rocket.tracker

/**
 * 가격 정보 > 가격 정보 추가 클릭
 */
data object PriceInfoAddClickEvent : Action(
    PriceInfoPage,
    "가격_정보_추가_클릭"
)
