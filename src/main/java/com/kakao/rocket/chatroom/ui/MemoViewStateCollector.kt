/*
 * Toggles the memo layout from the memo layer state of the activity's layer view model. Show makes
 * the layout visible. Hide removes it and clears the chat log list's padding. Idle changes
 * nothing.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.Metrics

internal class MemoViewStateCollector(
    private val activity : NewChatRoomActivity
) {
    suspend fun collect() {
        activity.layerViewModel.collectMemoViewState { state ->
            Metrics.getDimenToPixel(R.dimen.chat_room_memo_layout_height)

            when (state) {
                is LayerViewState.Show -> {
                    Views.visible(activity.binding.memoLayout)
                }

                is LayerViewState.Hide -> {
                    Views.gone(activity.binding.memoLayout)
                    // All four padding values become 0, so any top padding is dropped too. The
                    // add-friend handler, by contrast, keeps the top padding.
                    activity.binding.chatLogList.apply {
                        setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                }

                is LayerViewState.Idle -> { /* NO-OP */
                }
            }
        }
    }
}
