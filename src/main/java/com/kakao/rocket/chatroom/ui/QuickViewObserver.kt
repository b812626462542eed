/*
 * Shows the full or mini quick view over the chat log, or hides it, according to quick-view state
 * from the layer view model. Full and Mini take effect only when canScrollToBottom() on
 * newChatLogList returns true.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chatroom.ui.quickview.hide
import com.kakao.rocket.chatroom.ui.quickview.setFullQuickViewVisible
import com.kakao.rocket.chatroom.ui.quickview.setMiniQuickViewVisible
import com.kakao.rocket.util.canScrollToBottom

class QuickViewObserver(private val activity: ChatRoomActivity) {

    suspend fun observe() {
        activity.layerViewModel.collectQuickViewViewState {
            handleQuickViewState(activity, it)
        }
    }

    private fun handleQuickViewState(
        activity: ChatRoomActivity,
        viewState: LayerViewState.QuickView
    ) {
        when (viewState) {
            is LayerViewState.QuickView.Full -> {
                // If this check fails, the state is dropped and the quick view keeps whatever it
                // showed before.
                if (activity.binding.newChatLogList.canScrollToBottom()) {
                    activity.binding.chatlogQuickView.setFullQuickViewVisible(viewState.chatLog)
                }
            }
            is LayerViewState.QuickView.Mini -> {
                if (activity.binding.newChatLogList.canScrollToBottom()) {
                    activity.binding.chatlogQuickView.setMiniQuickViewVisible()
                }
            }

            is LayerViewState.QuickView.Hide -> {
                // Hide skips the scroll check, so it applies in any list position.
                activity.binding.chatlogQuickView.hide()
            }
        }
    }
}
