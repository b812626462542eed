package com.kakao.tv.player.model

// True only when the group has a list and every video in it belongs to the given channel.
fun PlaylistGroup.onChannel(channelId: Long): Boolean {
  // An empty list returns true, since no video can fail the channel check.
  val videos = list ?: return false
  videos.forEach {
    if (it.channelId != channelId) return false
  }
  return true
}
