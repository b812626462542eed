/*
 * Loads a copy of a given video request into the target view, using that view's profile and
 * optionally setting mute first.
 */
package com.kakao.tv.sis.bridge.binder

import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.view.KakaoTVPlayerView

/**
 * [KakaoTVPlayerView]에 특정 [videoRequest]로 [PlayerPresenter]를 binding
 */
class VideoRequestBinder(
    private val videoRequest: VideoRequest,
    private val playWhenReady: Boolean = true,
    private val isMute: Boolean? = null
) : PlayerBinder {

    override fun bind(playerView: KakaoTVPlayerView?) {
        isMute?.let { it -> playerView?.setMute(it) }
        // With no view or no profile the copy gets AUTO, and with no view nothing is loaded
        // either.
        val videoProfile =  playerView?.videoProfile ?: VideoProfile.AUTO
        val videoRequest = VideoRequest.Builder(videoRequest).profile(videoProfile).build()
        playerView?.loadVideoRequest(videoRequest, playWhenReady)
    }
}
