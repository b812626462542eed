/*
 * Maps ai_response_mode as a plain string, defaulting to AiResponseMode.OFF's key when absent.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConsultAiMode(
    @SerialName("ai_response_mode") val aiMode: String = AiResponseMode.OFF.key
)
