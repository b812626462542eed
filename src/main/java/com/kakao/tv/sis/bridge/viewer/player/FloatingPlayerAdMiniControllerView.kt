/*
 * A floating variant of the mini ad controller that wires the base controller's restore button to
 * report the mute flag and the AdMiniView state. The global hide flag is first copied into the
 * base class's isHideRestoreButton, and then the button's visibility is derived from that field.
 * The nested Factory builds the view with a required mediator, under the ad mini type key.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.kakao.tv.player.databinding.KtvPlayerMiniAdControllerLayoutBinding
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.view.controller.KakaoTVAdControllerMini
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.utils.FloatingViewState
import com.kakao.tv.sis.utils.callback
import com.kakao.tv.player.utils.clickWithDebounceFirst

@SuppressLint("ViewConstructor")
internal class FloatingPlayerAdMiniControllerView(
    context: Context,
    restoreButtonMediator: RestoreButtonMediator
) : KakaoTVAdControllerMini(context) {
    class Factory(private val restoreButtonMediator: RestoreButtonMediator) : ViewFactory<BaseKakaoTVController>() {
        override fun getType(): String {
            return "AD_MINI_TYPE"
        }

        override fun create(context: Context): FloatingPlayerAdMiniControllerView {
            return FloatingPlayerAdMiniControllerView(context, restoreButtonMediator)
        }
    }

    /**
     * This binding is bound to the view itself, unlike the controller variants that bind child 0.
     */
    private val binding = KtvPlayerMiniAdControllerLayoutBinding.bind(this)

    init {
        // This must be set before the visibility assignment below, because that assignment reads
        // isHideRestoreButton rather than the bridge flag.
        isHideRestoreButton = SisBridge.isHideFloatingFullscreenButton
        // The click builds a fresh map each time, so "mute" holds the state at the moment of the
        // click.
        binding.ktvImageRestore.clickWithDebounceFirst {
            restoreButtonMediator.buttonData.value.callback(
                mutableMapOf(
                    "mute" to isMuted,
                    "state" to FloatingViewState.AdMiniView,
                )
            )
        }
        binding.ktvImageRestore.visibility = if (isHideRestoreButton) View.GONE else View.VISIBLE
    }
}
