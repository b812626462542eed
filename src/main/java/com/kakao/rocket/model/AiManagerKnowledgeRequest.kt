/*
 * Request body serialized with the keys contents and status, where status is true unless set
 * otherwise.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiManagerKnowledgeRequest(
    @SerialName("contents")
    val contents: String,
    @SerialName("status")
    val status: Boolean = true
)
