/*
 * Serializable comment request body whose null defaults make hidden_profile and reply_to_id
 * optional, with JSON names set by SerialName.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WriteCommentRequestBody(
    val contents: List<WriteCommentContentItem>,
    @SerialName("hidden_profile")
    val hiddenProfile: Boolean? = null,
    @SerialName("reply_to_id")
    val replyToId: Long? = null
)
