/*
 * Serializable pair of strings, t and v, used as one entry in a comment request's contents list.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class WriteCommentContentItem(
    val t: String,
    val v: String
)
