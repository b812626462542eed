/*
 * Two serializable modes whose JSON forms are "single" and "week" rather than the constant names.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConsultTimeType {
    @SerialName(value = "single") SINGLE,
    @SerialName(value = "week") WEEK
}
