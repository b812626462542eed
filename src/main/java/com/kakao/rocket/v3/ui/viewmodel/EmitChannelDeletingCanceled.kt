/*
 * Publishes a ChannelDeletingCanceled event carrying the space and profile ids.
 */
package com.kakao.rocket.v3.ui.viewmodel

internal suspend fun MainViewModel.emitChannelDeletingCanceled(spaceId: Long, profileId: Long) {
    _channelDeletingCanceled.emit(ChannelDeletingCanceled(spaceId, profileId))
}
