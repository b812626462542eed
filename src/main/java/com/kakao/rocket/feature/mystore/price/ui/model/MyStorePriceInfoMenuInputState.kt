/*
 * Holds a price field's parsed number, shown text, validity flag and cursor.
 */
package com.kakao.rocket.feature.mystore.price.ui.model

data class MyStorePriceInfoMenuInputState(
    val rawValue: Int? = null,
    val displayText: String = "",
    val isInvalid: Boolean = false,
    val cursor: Int = 0
)
