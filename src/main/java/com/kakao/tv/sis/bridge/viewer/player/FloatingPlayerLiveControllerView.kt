/*
 * A floating variant of the live controller that inflates its own layout and adds a restore
 * button. The button reports the current mute flag and the LiveCtrlView state to the mediator's
 * callback. Its visibility is fixed at construction from the global bridge flag. The nested
 * Factory registers the view under the live control type key and gives each view the same
 * mediator. minimalize is overridden with an empty body.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.view.controller.KakaoTVLiveController
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.databinding.KtvFloatingControllerLiveLayoutBinding
import com.kakao.tv.sis.utils.FloatingViewState
import com.kakao.tv.sis.utils.callback
import com.kakao.tv.player.utils.clickWithDebounceFirst

@SuppressLint("ViewConstructor")
internal class FloatingPlayerLiveControllerView(
    context: Context,
    restoreButtonMediator: RestoreButtonMediator
) : KakaoTVLiveController(context, resourceId = R.layout.ktv_floating_controller_live_layout) {
    class Factory(private val restoreButtonMediator: RestoreButtonMediator) : ViewFactory<BaseKakaoTVController>() {
        override fun getType(): String {
            return "LIVE_CONTROL_TYPE"
        }

        override fun create(context: Context): BaseKakaoTVController {
            return FloatingPlayerLiveControllerView(context, restoreButtonMediator)
        }
    }

    /**
     * The base class places the inflated custom layout at child 0, so the binding is built on that
     * child.
     */
    private val binding = KtvFloatingControllerLiveLayoutBinding.bind(getChildAt(/*index = */0))

    init {
        // "mute" is read when the click happens, so it matches the player's state at that moment.
        binding.ktvImageRestore.clickWithDebounceFirst {
            restoreButtonMediator.buttonData.value.callback(
                mutableMapOf(
                    "mute" to isMuted,
                    "state" to FloatingViewState.LiveCtrlView,
                )
            )
        }
        // This is evaluated once at construction, so later changes to the bridge flag do not
        // affect this view.
        binding.ktvImageRestore.visibility = if (SisBridge.isHideFloatingFullscreenButton) View.GONE else View.VISIBLE
    }

    /**
     * The empty body means a minimalize request changes nothing in this view, and the base
     * implementation is not called.
     */
    override fun minimalize() {}
}
