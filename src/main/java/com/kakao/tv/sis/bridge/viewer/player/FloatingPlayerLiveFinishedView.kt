/*
 * A finished-live screen for the floating player, built from the player's live finish layout with
 * a custom layout resource. Two click targets, the restore button and the mini finish layout, send
 * the same map, which holds only the LiveFinishedView state. Because of that, tapping the mini
 * layout restores the player even when the bridge flag hides the restore button. The nested
 * Factory builds the view with a shared mediator, under the live finished type key.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.widget.BasePlayerFinishLayout
import com.kakao.tv.player.widget.PlayerLiveFinishLayout
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.databinding.KtvFloatingLiveFinishLayoutBinding
import com.kakao.tv.sis.utils.FloatingViewState
import com.kakao.tv.sis.utils.callback
import com.kakao.tv.player.utils.clickWithDebounceFirst

@SuppressLint("ViewConstructor")
internal class FloatingPlayerLiveFinishedView(
    context: Context,
    restoreButtonMediator: RestoreButtonMediator
) : PlayerLiveFinishLayout(context, layout = R.layout.ktv_floating_live_finish_layout) {
    class Factory(private val restoreButtonMediator: RestoreButtonMediator) : ViewFactory<BasePlayerFinishLayout>() {
        override fun getType(): String {
            return "LIVE_FINISHED_TYPE"
        }

        override fun create(context: Context): BasePlayerFinishLayout {
            return FloatingPlayerLiveFinishedView(context, restoreButtonMediator)
        }
    }

    /**
     * The binding is bound to the view itself, so the custom layout's views must be reachable from
     * this view.
     */
    private val binding = KtvFloatingLiveFinishLayoutBinding.bind(this)

    init {
        // No mute flag is sent from this screen; the map carries only the state.
        binding.ktvImageRestore.clickWithDebounceFirst {
            restoreButtonMediator.buttonData.value.callback(
                mutableMapOf(
                    "state" to FloatingViewState.LiveFinishedView,
                )
            )
        }
        // This hides only the restore button; the mini layout below stays clickable whatever the
        // flag is set to.
        binding.ktvImageRestore.visibility = if (SisBridge.isHideFloatingFullscreenButton) View.GONE else View.VISIBLE
        // This handler sends the same payload as the restore button, so both targets lead to an
        // identical restore request.
        binding.ktvLayoutMiniFinish.clickWithDebounceFirst {
            restoreButtonMediator.buttonData.value.callback(
                mutableMapOf(
                    "state" to FloatingViewState.LiveFinishedView,
                )
            )
        }
    }
}
