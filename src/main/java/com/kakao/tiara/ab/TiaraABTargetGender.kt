/*
 * Targetable genders. Each value string equals its serialized name, and UNKNOWN is the
 * user-attribute default.
 */
package com.kakao.tiara.ab

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TiaraABTargetGender(val value: String) {
    @SerialName("male")
    MALE("male"),

    @SerialName("female")
    FEMALE("female"),

    @SerialName("unknown")
    UNKNOWN("unknown")
}
