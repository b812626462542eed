/*
 * Maps the ai_flag JSON field, defaulting to false when absent.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConsultAiFlag(
    @SerialName("ai_flag") val aiFlag: Boolean = false
)
