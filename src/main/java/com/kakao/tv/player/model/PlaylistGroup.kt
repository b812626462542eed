package com.kakao.tv.player.model

import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// True only when the group has a list and every video in it belongs to the given channel.
fun PlaylistGroup.onChannel(channelId: Long): Boolean {
  // An empty list returns true, since no video can fail the channel check.
  val videos = list ?: return false
  videos.forEach {
    if (it.channelId != channelId) return false
  }
  return true
}

/**
 * One page of a playlist's videos as the server sends it, with the neighbouring playlists in [extra].
 */
@JsonClass(generateAdapter = true)
data class PlaylistGroup(
  val list: List<VideoMeta>? = null,
  val totalCount: Int? = null,
  val hasMore: Boolean? = null,
  val extra: Extra? = null,
  @Json(name = "commonFeedbackData") val feedbackData: FeedbackData? = null,
  val _links: VideoLinks? = null
) {

  @JsonClass(generateAdapter = true)
  data class Extra(
    val groupTitle: String? = null,
    val nextPlaylist: Playlist? = null,
    val prevPlaylist: Playlist? = null,
    val currentPlaylist: Playlist? = null
  )
}
