/*
 * Publishes a ChannelAwakened event carrying the new space and profile ids.
 */
package com.kakao.rocket.v3.ui.viewmodel

internal suspend fun MainViewModel.emitChannelAwakened(newSpaceId: Long, newProfileId: Long) {
    _channelAwakened.emit(ChannelAwakened(newSpaceId, newProfileId))
}
