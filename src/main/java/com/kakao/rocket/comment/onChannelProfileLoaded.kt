/*
 * Pushes a loaded channel profile's thumbnail URL to the shared ProfileManager and into UI state,
 * writing each only when it differs.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Profile

/**
 * 同步 [ProfileManager] 中的当前头像缩略图，并在变化时更新频道头像。
 */
private fun CommentListViewModel.onChannelProfileLoaded(profile: Profile) {
    // Null when the profile has no image, and null is then stored and compared like a URL.
    val imageUrl = profile.profileImage?.thumbUrl
    val manager = ProfileManager
    if (manager.currentProfileThumbImg != imageUrl) {
        manager.currentProfileThumbImg = imageUrl
    }
    // An equal URL causes no updateState call.
    if (previousData.channelProfileImageUrl != imageUrl) {
        updateState { it.run { copy(channelProfileImageUrl = imageUrl) } }
    }
}
