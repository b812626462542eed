package com.kakao.tv.sis.bridge.viewer.floating

import com.kakao.tv.player.view.KakaoTVPlayerView

/**
 * Contract of a floating viewer instance.
 */
interface FloatingViewerHandle {
    /**
     * Closes the viewer and passes a snapshot of its state to [listener].
     */
    fun closeWithSnapshot(listener: ((Long, String, String) -> Unit)?)

    /**
     * Hands playback over to [from], the player the viewer continues in.
     */
    fun tryContinuousPlaying(from: com.kakao.tv.player.view.KakaoTVPlayerView): Boolean
}
