/*
 * A floating variant of the VOD controller that records the playback position from progress
 * callbacks. When the restore button is clicked, it sends that position in milliseconds and whole
 * seconds, together with the mute flag and the VodCtrlView state. currentPosition is the state
 * shared between onChangedVideoProgress, which writes it, and the click handler, which reads it.
 * The nested Factory builds the view under the VOD control type key with a shared mediator.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.view.controller.KakaoTVNormalController
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.R
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.databinding.KtvFloatingControllerVodLayoutBinding
import com.kakao.tv.sis.utils.FloatingViewState
import com.kakao.tv.sis.utils.callback
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.tool.util.L

@SuppressLint("ViewConstructor")
internal class FloatingPlayerVodControllerView(
    context: Context,
    restoreButtonMediator: RestoreButtonMediator
) : KakaoTVNormalController(context, resourceId = R.layout.ktv_floating_controller_vod_layout) {
    class Factory(private val restoreButtonMediator: RestoreButtonMediator) : ViewFactory<BaseKakaoTVController>() {
        override fun getType(): String {
            return "VOD_CONTROL_TYPE"
        }

        override fun create(context: Context): FloatingPlayerVodControllerView {
            return FloatingPlayerVodControllerView(context, restoreButtonMediator)
        }
    }

    /**
     * The base class has already inflated the custom layout as the first child, so the binding is
     * built on child 0.
     */
    private val binding = KtvFloatingControllerVodLayoutBinding.bind(getChildAt(/*index = */0))
    /**
     * The value is -1 until the first progress callback arrives. A click before then sends start
     * -1 and startSec 0, because Long division truncates toward zero.
     */
    private var currentPosition = -1L

    init {
        binding.ktvImageRestore.clickWithDebounceFirst {
            restoreButtonMediator.buttonData.value.callback(
                mutableMapOf(
                    "start" to currentPosition,
                    "startSec" to (currentPosition / 1000L),
                    "mute" to isMuted,
                    "state" to FloatingViewState.VodCtrlView,
                ),
            )
        }
        binding.ktvImageRestore.visibility = if (SisBridge.isHideFloatingFullscreenButton) View.GONE else View.VISIBLE
    }

    override fun minimalize() {}

    /**
     * This overrides without calling super, so it only stores the position. The parameter shadows
     * the field, which is why the assignment uses this.
     */
    override fun onChangedVideoProgress(currentPosition: Long, bufferedPosition: Long, duration: Long, isDvr: Boolean) {
        this.currentPosition = currentPosition
        L.d("currentPosition=$currentPosition")
    }
}
