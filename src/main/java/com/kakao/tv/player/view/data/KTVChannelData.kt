/*
 * Bundles a channel's id, name and profile image with optional plus-friend details; only
 * isPlusFriend is mutable.
 */
package com.kakao.tv.player.view.data

class KTVChannelData(
    val channelId: Long?,
    val channelName: String,
    val channelProfile: String?,
    val plusFriendId: Long?,
    val plusFriendUuid: String?,
    var isPlusFriend: Boolean,
    val hasPlusFriend: Boolean,
    val plusFriendName: String?,
    val plusFriendImage: String?
)
