/*
 * Holds a user id together with that user's comment count.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyStatus(
  val userId: Long,
  val commentCount: Long
)
