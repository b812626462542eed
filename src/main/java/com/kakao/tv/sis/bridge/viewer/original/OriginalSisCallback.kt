/*
 * Forwards each add-channel result to the wrapped callback and then to the player view. Both are
 * held only weakly, and a reference already cleared is silently skipped.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.sis.KakaoTVSisCallback
import java.lang.ref.WeakReference

class OriginalSisCallback(
    callback: KakaoTVSisCallback,
    playerView: KakaoTVPlayerView?
) : KakaoTVSisCallback {

    private val wrapper = WeakReference(callback)
    private val playerView = WeakReference(playerView)

    override fun onSuccessAddKakaoTalkChannel() {
        wrapper.get()?.onSuccessAddKakaoTalkChannel()
        playerView.get()?.addPlusFriendSuccess()
    }

    override fun onFailAddKakaoTalkChannel() {
        wrapper.get()
            ?.onFailAddKakaoTalkChannel()
        playerView.get()?.addPlusFriendFailed()
    }

    override fun onCancelAddKakaoTalkChannel() {
        wrapper.get()?.onCancelAddKakaoTalkChannel()
        playerView.get()?.addPlusFriendCanceled()
    }
}
