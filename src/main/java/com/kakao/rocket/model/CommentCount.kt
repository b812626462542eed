/*
 * Serializable comment count that defaults to zero when absent.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class CommentCount(
    val count: Int = 0
)
