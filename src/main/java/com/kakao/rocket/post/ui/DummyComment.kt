/*
 * An immutable record of one sample comment's display fields; everything except the first five has
 * a default.
 */
package com.kakao.rocket.post.ui

internal data class DummyComment(
  val id: Long,
  val userName: String,
  val profileImageUrl: String? = null,
  val content: String,
  val date: String,
  val isVerified: Boolean = false,
  val isLiked: Boolean = false,
  val likeCount: Int = 0,
  val replyCount: Int = 0,
)
