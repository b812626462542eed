/*
 * How often a holiday period repeats: once, yearly or monthly.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
enum class PeriodType {
    ONCE,
    EVERY_YEAR,
    EVERY_MONTH,
}
