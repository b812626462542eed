package com.kakao.rocket.tracker

/**
 * 가격 정보 > 삭제 클릭
 */
data object PriceInfoEvent5 : Action(
    PriceInfoPage,
    "삭제_클릭"
)
