package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.Error

// Only forwards the error while the affected channel is the one currently selected.
internal suspend fun MainViewModel.handleAwakeError(err: Error, spaceId: Long, profileId: Long) {
    if (spaceId == BizSpaceManager.currentBizSpaceId) {
        val currentChannelId = BizSpaceManager.currentChannelId
        // With no current channel, or a different one, the error is dropped silently.
        if (currentChannelId != null && profileId == currentChannelId) {
            error.emit(err)
        }
    }
}
