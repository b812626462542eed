package com.kakao.rocket.tracker

/**
 * 가격 정보 > 변동가격 클릭
 */
data class PriceInfoVariablePriceClickEvent(
    val isVariablePrice: Boolean,
) : Action(
    PriceInfoPage,
    "변동가격_클릭",
    customProps = mapOf("변동_가격_설정" to isVariablePrice.toString())
)
