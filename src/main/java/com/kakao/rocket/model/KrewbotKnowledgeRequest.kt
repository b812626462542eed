/*
 * Serializable question-answer request for a profile; the source type defaults to direct and the
 * status to true unless given.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KrewbotKnowledgeRequest (
    val answer: String,
    @SerialName("profile_id")
    val profileId: Long,
    val question: String,
    @SerialName("source_type")
    val sourceType: String = "direct",
    val status: Boolean = true
)
