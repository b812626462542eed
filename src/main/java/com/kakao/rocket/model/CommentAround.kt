/*
 * Holds one page of serialized comments with flags for more forward or backward; absent keys take
 * defaults.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentAround(
    @SerialName("has_forward") val hasForward: Boolean = false,
    @SerialName("comments") val items: List<Comment> = emptyList(),
    @SerialName("has_backward") val hasBackward: Boolean = false
)
