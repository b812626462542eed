package com.kakao.rocket.feature.mystore.price.ui.model

/**
 * 문자열 전용 UI 상태.
 *
 * - [value]: 현재 입력 문자열.
 * - [isInvalid]: 입력값이 유효하지 않은지 여부.
 * - [cursor]: 커서 위치.
 */
data class MyStorePriceInfoTextInputState(
    val value: String = "",
    val isInvalid: Boolean = false,
    val cursor: Int = 0
)

/**
 * A null state falls back to defaults: empty value, not invalid, cursor at 0.
 */
fun MyStorePriceInfoTextInputState?.getOrCreate(): MyStorePriceInfoTextInputState = this ?: MyStorePriceInfoTextInputState()

fun MyStorePriceInfoMenuInputState?.getOrCreate(): MyStorePriceInfoMenuInputState = this ?: MyStorePriceInfoMenuInputState()
