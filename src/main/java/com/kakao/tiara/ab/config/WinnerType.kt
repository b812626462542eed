/*
 * Maps winner values from JSON; an empty string deserializes to NONE.
 */
package com.kakao.tiara.ab.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WinnerType {
    @SerialName("all")
    ALL,

    @SerialName("experiment")
    EXPERIMENT,

    @SerialName("")
    NONE
}
