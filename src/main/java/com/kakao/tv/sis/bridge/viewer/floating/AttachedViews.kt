/*
 * Keeps the root, touch, player and guide views given at construction; clear() sets all four to
 * null, so any read after it must handle null.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import android.view.View
import android.view.ViewGroup
import com.kakao.tv.player.view.KakaoTVPlayerView

internal class AttachedViews(
    root: ViewGroup,
    touch: ViewGroup,
    player: KakaoTVPlayerView,
    guide: View
) {
    var root: ViewGroup? = root; private set
    var touch: ViewGroup? = touch; private set
    var player: KakaoTVPlayerView? = player; private set
    var guide: View? = guide; private set

    fun clear() {
        root = null
        touch = null
        player = null
        guide = null
    }
}
