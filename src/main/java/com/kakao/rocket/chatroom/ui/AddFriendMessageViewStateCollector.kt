/*
 * Reacts to the add-friend message layer state from the activity's layer view model. On Show it
 * may slide the message view in once the chat log list is at its bottom. On Hide it collapses the
 * view to zero height and clears the list's side and bottom padding. Idle changes nothing. Each
 * state is also logged first.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.log.Logger

internal class AddFriendMessageViewStateCollector(
    private val activity : NewChatRoomActivity
) {
    suspend fun collect() {
        activity.layerViewModel.collectAddFriendMessageViewState { state ->
            Logger.dt("AddFriendMessageViewState", "collectAddFriendMessageViewState: ${state}")
            when (state) {
                is LayerViewState.Show -> {
                    with(activity) {
                        val newAddFriendMessageView = binding.newAddFriendMessageView.root
                        // A zero height with the animator stopped means the view is collapsed and
                        // not already opening, so a repeated Show does not restart the animation.
                        if (newAddFriendMessageView.height == 0 && !slideAnimator.isRunning) {
                            // Posting defers the scroll check to a later turn of the UI thread's
                            // message queue, so it runs after work already queued for the list.
                            binding.newChatLogList.post {
                                // canScrollVertically(1) returning false means the list cannot
                                // move further down, so the view slides in only when the list is
                                // at its bottom.
                                if (binding.newChatLogList.canScrollVertically(1)
                                    .not()
                                ) {
                                    slideAnimator.start()
                                }
                            }
                        }
                    }
                }

                is LayerViewState.Hide -> {
                    with(activity) {
                        val newAddFriendMessageView = binding.newAddFriendMessageView.root
                        // Reassigning layoutParams, rather than only changing the field, makes the
                        // view request a new layout at height 0.
                        newAddFriendMessageView.layoutParams =
                            newAddFriendMessageView.layoutParams.apply {
                                height = 0
                            }

                        // The current top padding is kept and the left, right and bottom padding
                        // are set to 0.
                        binding.newChatLogList.setPadding(
                            0,
                            binding.newChatLogList.paddingTop,
                            0,
                            0
                        )
                    }
                }

                is LayerViewState.Idle -> { /* NO-OP */ }
            }
        }
    }
}
