/*
 * A cover view for the floating player that inflates its own cover layout and adds a restore
 * button. The button sends only the CoverView state, with no mute flag or position. minimalize
 * makes the close button visible, and onChangedVisibleCloseButton ignores the visibility requests
 * it receives, so in this class the close button is shown only through minimalize. The nested
 * Factory returns the view under the cover type key, typed as the base cover view.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.view.cover.BaseKakaoTVPlayerCoverView
import com.kakao.tv.player.view.cover.KakaoTVPlayerCoverView
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.databinding.KtvFloatingCoverLayoutBinding
import com.kakao.tv.sis.utils.FloatingViewState
import com.kakao.tv.sis.utils.callback
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.visible

@SuppressLint("ViewConstructor")
internal class FloatingPlayerCoverView(
    context: Context,
    restoreButtonMediator: RestoreButtonMediator
) : KakaoTVPlayerCoverView(
    context = context,
    layoutResId = R.layout.ktv_floating_cover_layout
) {
    class Factory(private val restoreButtonMediator: RestoreButtonMediator) : ViewFactory<BaseKakaoTVPlayerCoverView>() {
        override fun getType(): String {
            return "COVER_TYPE"
        }

        override fun create(context: Context): BaseKakaoTVPlayerCoverView {
            return FloatingPlayerCoverView(
                context = context,
                restoreButtonMediator = restoreButtonMediator
            )
        }
    }

    /**
     * The binding is rooted at the player library's play-layout id inside the custom cover layout,
     * so that layout has to contain a view with that id for the binding to resolve.
     */
    private val binding = KtvFloatingCoverLayoutBinding.bind(findViewById(com.kakao.tv.player.R.id.ktv_player_cover_play_layout))

    init {
        // Unlike the controller variants, this map carries only the state entry.
        binding.ktvImageRestore.clickWithDebounceFirst {
            restoreButtonMediator.buttonData.value.callback(mutableMapOf("state" to FloatingViewState.CoverView))
        }
        binding.ktvImageRestore.visibility = if (SisBridge.isHideFloatingFullscreenButton) View.GONE else View.VISIBLE
    }

    /**
     * This replaces the base minimalize without calling super; its only effect is showing the
     * close button.
     */
    override fun minimalize() {
        binding.ktvImageClose.visible()
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        // Close button visibility changes are ignored here
    }
}
