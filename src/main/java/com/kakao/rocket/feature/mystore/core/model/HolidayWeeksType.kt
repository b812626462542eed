/*
 * Enum of holiday week scopes that serializes using its SerialName strings rather than the Kotlin
 * entry names.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
enum class HolidayWeeksType {
    @SerialName("ALL_WEEK") AllWeek,
    @SerialName("SPECIFIC_WEEK") SpecificWeek,
}
