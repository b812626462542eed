/*
 * A floating-player intro controller that uses its own layout and adds a restore button. When the
 * button is clicked, it sends the current mute flag and the IntroView state to the callback that
 * the mediator holds at that moment. The nested Factory gives the player's view factory a type
 * key, and through that key the factory builds this view with one shared mediator. The mediator is
 * optional here, so the click handler reaches it through safe calls.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.view.controller.KakaoTVIntroController
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.databinding.KtvFloatingControllerIntroLayoutBinding
import com.kakao.tv.sis.utils.FloatingViewState
import com.kakao.tv.sis.utils.callback
import com.kakao.tv.player.utils.clickWithDebounceFirst

internal class FloatingIntroControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    restoreButtonMediator: RestoreButtonMediator? = null
) : KakaoTVIntroController(context, attrs, defStyleAttr, resourceId = R.layout.ktv_floating_controller_intro_layout) {
    /**
     * The factory keeps one mediator and passes it to every view it creates, so all intro
     * controllers built by this factory report to the same mediator.
     */
    class Factory(private val restoreButtonMediator: RestoreButtonMediator) : ViewFactory<BaseKakaoTVController>() {
        override fun getType(): String {
            return "INTRO_CONTROL_TYPE"
        }

        override fun create(context: Context): FloatingIntroControllerView {
            return FloatingIntroControllerView(
                context = context,
                restoreButtonMediator = restoreButtonMediator
            )
        }
    }

    /**
     * The base class has already inflated the custom layout as this view's first child, so binding
     * child 0 gives access to that layout's views.
     */
    private val binding = KtvFloatingControllerIntroLayoutBinding.bind(getChildAt(/*index = */0))

    init {
        // The map is built inside the click lambda, so "mute" holds the mute state at the moment
        // of the click, not at construction.
        binding.ktvImageRestore.clickWithDebounceFirst {
            restoreButtonMediator?.buttonData?.value.callback(
                mutableMapOf(
                    "mute" to isMuted,
                    "state" to FloatingViewState.IntroView,
                )
            )
        }
        // The global bridge flag is read only once, here at construction, so changing it later
        // does not affect views that already exist.
        binding.ktvImageRestore.visibility = if (SisBridge.isHideFloatingFullscreenButton) View.GONE else View.VISIBLE
    }
}
