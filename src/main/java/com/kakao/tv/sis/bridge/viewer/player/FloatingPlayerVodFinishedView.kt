/*
 * Provides the finished-playback screen for the floating player, inflated from
 * ktv_floating_vod_finish_layout by the PlayerVodFinishLayout constructor and registered by its
 * Factory under VOD_FINISHED_TYPE. Each created view receives the Factory's single
 * RestoreButtonMediator. The restore image passes a state map marking the VOD-finished view to
 * callback on the mediator's current button data. The replay image forwards to the inherited
 * listener.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.widget.BasePlayerFinishLayout
import com.kakao.tv.player.widget.PlayerVodFinishLayout
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.databinding.KtvFloatingVodFinishLayoutBinding
import com.kakao.tv.sis.utils.FloatingViewState
import com.kakao.tv.sis.utils.callback
import com.kakao.tv.player.utils.clickWithDebounceFirst

@SuppressLint("ViewConstructor")
internal class FloatingPlayerVodFinishedView(context: Context,
                                  restoreButtonMediator: RestoreButtonMediator
) : PlayerVodFinishLayout(context, null, 0, R.layout.ktv_floating_vod_finish_layout) {
    internal class Factory(private val restoreButtonMediator: RestoreButtonMediator) :
        ViewFactory<BasePlayerFinishLayout>() {

        override fun create(context: Context): BasePlayerFinishLayout {
            return FloatingPlayerVodFinishedView(context, restoreButtonMediator)
        }

        override fun getType(): String = "VOD_FINISHED_TYPE"
    }

    /**
     * Uses bind rather than inflate because the superclass constructor has already inflated the
     * layout into this view; it is declared before init so the click wiring there can reach these
     * views.
     */
    private val binding: KtvFloatingVodFinishLayoutBinding =
        KtvFloatingVodFinishLayoutBinding.bind(this)

    init {
        binding.ktvImageRestore.clickWithDebounceFirst {
            restoreButtonMediator.buttonData.value.callback(
                mutableMapOf("state" to FloatingViewState.VodFinishedView)
            )
        }
        // The flag is read once at construction, so views created earlier keep their visibility if
        // it changes later.
        binding.ktvImageRestore.visibility = if (SisBridge.isHideFloatingFullscreenButton) GONE else VISIBLE

        binding.ktvSisImageReplayMini.clickWithDebounceFirst {
            // With no listener set, the tap does nothing.
            listener?.onReplayButtonClick()
        }
    }

    /**
     * Left empty, so close-button visibility changes from the player do not touch this layout.
     */
    override fun onChangedVisibleCloseButton(isVisibleCloseButton: Boolean) {}
}
