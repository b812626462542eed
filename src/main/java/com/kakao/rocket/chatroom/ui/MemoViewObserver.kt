/*
 * Shows or hides the memo layout according to memo layer state collected from the layer view
 * model. Idle leaves the views as they are.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.util.Metrics

class MemoViewObserver(private val activity: ChatRoomActivity) {

    suspend fun observe() {
        activity.layerViewModel.collectMemoViewState {
            handleMemoViewState(activity, it)
        }
    }

    private fun handleMemoViewState(activity: ChatRoomActivity, viewState: LayerViewState) {
        val layoutHeightPx = Metrics.getDimenToPixel(R.dimen.chat_room_memo_layout_height)
        when (viewState) {
            is LayerViewState.Show -> {
                activity.binding.memoLayout.visible()
            }
            is LayerViewState.Hide -> {
                // Hiding also zeroes every side of chatLogList's padding, including the top. The
                // add-friend handler differs because it keeps the top padding on newChatLogList.
                activity.binding.memoLayout.gone()
                activity.binding.chatLogList.run { setPadding(0, 0, 0, 0) }
            }
            is LayerViewState.Idle -> {
                // do nothing
            }
        }
    }
}
