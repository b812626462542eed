/*
 * Age bands a user can be targeted by. Each constant's value string equals its serialized name, so
 * code and serialized data carry the same text.
 */
package com.kakao.tiara.ab

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TiaraABTargetAge(val value: String) {
    @SerialName("10s")
    TEENAGER("10s"),

    @SerialName("20s")
    TWENTIES("20s"),

    @SerialName("30s")
    THIRTIES("30s"),

    @SerialName("40s")
    FORTIES("40s"),

    @SerialName("50s")
    FIFTIES("50s"),

    @SerialName("60+")
    SIXTIESANDABOVE("60+"),

    @SerialName("unknown")
    UNKNOWN("unknown"),
}
