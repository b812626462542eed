/*
 * Keeps the add-friend message view and the chat log list in step with the add-friend layer state
 * from the activity's layer view model. On Show it may start the activity's slide animator. On
 * Hide it collapses the view to zero height and clears the list's side and bottom padding.
 */
package com.kakao.rocket.chatroom.ui

import android.view.ViewGroup
import com.kakao.rocket.log.Logger

class AddFriendMessageObserver(private val activity: ChatRoomActivity) {
    suspend fun observe() {
        activity.layerViewModel.collectAddFriendMessageViewState {
            handleAddFriendMessageState(activity, it)
        }
    }

    private fun handleAddFriendMessageState(
        activity: ChatRoomActivity,
        viewState: LayerViewState
    ) {
        Logger.dt("AddFriendMessageViewState", "collectAddFriendMessageViewState: $viewState")
        val addFriendMessageView = activity.binding.newAddFriendMessageView.root

        when (viewState) {
            is LayerViewState.Show -> {
                // Show is ignored while the view already has a height or the slide is running, so
                // repeated Show emissions do not restart the animator.
                if (addFriendMessageView.height != 0 || activity.slideAnimator.isRunning) {
                    return
                }
                // Posting runs the check after work already queued on the list.
                activity.binding.newChatLogList.post { scrollToBottomIfNeeded(activity) }
            }
            is LayerViewState.Hide -> {
                addFriendMessageView.layoutParams =
                    (addFriendMessageView.layoutParams as ViewGroup.LayoutParams).apply {
                        height = 0
                    }
                // Only the top padding survives; left, right and bottom drop to zero.
                activity.binding.newChatLogList.setPadding(
                    0, activity.binding.newChatLogList.paddingTop, 0, 0
                )
            }
            is LayerViewState.Idle -> {
                // do nothing
            }
        }
    }

    private fun scrollToBottomIfNeeded(activity: ChatRoomActivity) {
        // canScrollVertically(1) is true while content remains below, so the slide starts only
        // when the list already sits at its bottom.
        if (activity.binding.newChatLogList.canScrollVertically(1)) {
            return
        }
        activity.slideAnimator.start()
    }
}
