package com.kakao.rocket.tracker

/**
 * 가격 정보 > 삭제 클릭
 */
data object PriceInfoDeleteClickEvent : Action(
    PriceInfoPage,
    "삭제_클릭"
)
