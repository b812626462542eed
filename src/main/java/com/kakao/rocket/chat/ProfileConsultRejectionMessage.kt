/*
 * Decodes a rejection message, defaulting to empty when the key is absent.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConsultRejectionMessage(
    @SerialName("rejection_message")
    val rejectionMessage: String = ""
)
