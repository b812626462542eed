/*
 * Carries an optional reply id, content and status, with every field defaulting to null.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MyStoreReviewReplyRequest(
    val replyId: Long? = null,
    val content: String? = null,
    val status: String? = null
)
