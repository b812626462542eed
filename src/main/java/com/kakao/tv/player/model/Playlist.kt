package com.kakao.tv.player.model

import com.squareup.moshi.JsonClass

/**
 * A playlist next to the current one: where it starts (its first video) and how it is shown.
 */
@JsonClass(generateAdapter = true)
data class Playlist(
  val playlistId: Long,
  val name: String,
  val videoCount: Int,
  val thumbnailUrl: String,
  val videoUrl: String,
  val videoId: Long,
  val videoType: String,
  val videoTitle: String,
  val ageLimit: Int
)
