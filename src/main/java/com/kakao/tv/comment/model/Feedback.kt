/*
 * Pairs a comment id with a feedback type string for JSON.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feedback(
  val commentId: Long,
  val type: String
)
