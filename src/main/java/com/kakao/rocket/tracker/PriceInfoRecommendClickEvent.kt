package com.kakao.rocket.tracker

/**
 * 가격 정보 > 추천 클릭
 */
data class PriceInfoRecommendClickEvent(
    val isRecommended: Boolean,
) : Action(
    PriceInfoPage,
    "추천_클릭",
    customProps = mapOf("추천_설정" to isRecommended.toString())
)
