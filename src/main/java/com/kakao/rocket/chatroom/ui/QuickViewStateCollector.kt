/*
 * Maps quick-view layer states onto the chat log quick view. Full shows the full quick view for
 * the state's chat log, Mini shows the mini form, and Hide hides it.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chatroom.ui.quickview.hide
import com.kakao.rocket.chatroom.ui.quickview.setFullQuickViewVisible
import com.kakao.rocket.chatroom.ui.quickview.setMiniQuickViewVisible
import com.kakao.rocket.util.canScrollToBottom

internal class QuickViewStateCollector(
    private val activity : NewChatRoomActivity
) {
    suspend fun collect() {
        activity.layerViewModel.collectQuickViewViewState { view ->
            when (view) {
                is LayerViewState.QuickView.Full -> {
                    // Full is applied only when canScrollToBottom() is true for the new chat log
                    // list. Otherwise the state is dropped and the quick view keeps its current
                    // form.
                    if (activity.binding.newChatLogList.canScrollToBottom()) {
                        activity.binding.chatlogQuickView.setFullQuickViewVisible(view.chatLog)
                    }
                }

                is LayerViewState.QuickView.Mini -> {
                    // Mini uses the same scroll check as Full. Hide, below, is applied with no
                    // check.
                    if (activity.binding.newChatLogList.canScrollToBottom()) {
                        activity.binding.chatlogQuickView.setMiniQuickViewVisible()
                    }
                }

                is LayerViewState.QuickView.Hide -> {
                    activity.binding.chatlogQuickView.hide()
                }
            }
        }
    }
}
