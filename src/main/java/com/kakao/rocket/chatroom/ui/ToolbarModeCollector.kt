/*
 * Applies toolbar mode changes to a chat room activity's views. Normal brings back the title and
 * the chat room menu group, takes the input box out of search mode, and clears the search state,
 * text and highlight. Search attaches the search view once, then leaves the rest to the search
 * database migration check. That check has two callbacks: both show the keyboard, but only the
 * first switches the views into search mode. Either mode ends by hiding the add-friend message
 * view.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.util.canScrollToBottom
import kotlinx.coroutines.flow.FlowCollector

class ToolbarModeCollector(
    private val activity: BaseChatRoomActivity<*>,
) : FlowCollector<ToolbarMode> {

    override suspend fun emit(value: ToolbarMode) {
        when (value) {
            ToolbarMode.Normal -> {
                Views.gone(activity.binding.searchLayout)
                Views.visible(activity.binding.titleLayout)
                activity.binding.toolbar.menu.setGroupVisible(R.id.chat_room, true)
                activity.inputBoxController.setSearchMode(false)
                activity.searchViewModel.clear()
                activity.searchBinding.searchBar.clearEditText()
                activity.unbindHighlight()
            }

            ToolbarMode.Search -> {
                // The layout is filled only while it is empty, since a view that already has a
                // parent cannot be added again.
                if (activity.binding.searchLayout.childCount <= 0) {
                    activity.binding.searchLayout.addView(activity.searchBinding.root)
                }

                ChatLogSearchHelper.showIfNeedSearchDatabaseMigration(
                    activity,
                    {
                        activity.keyboardDetectListener.onKeyboardHidden(activity.binding.keyboardDetectorLayout)
                        startSearchMode(activity)
                        showSoftInput(activity)
                    },
                    {
                        activity.keyboardDetectListener.onKeyboardHidden(activity.binding.keyboardDetectorLayout)
                        showSoftInput(activity)
                    }
                )
            }
        }
        activity.layerViewModel.hideAddFriendMessageView()
    }

    private fun showSoftInput(activity: BaseChatRoomActivity<*>) {
        // Captured before the keyboard opens: canScrollToBottom returning false means the list
        // already sits at the bottom.
        val wasAtBottom =
            activity.binding.newChatLogList.canScrollToBottom().not()
        activity.searchBinding.searchBar.editText.requestFocus()
        SoftInputHelper.showSoftInputDelayed(
            activity,
            activity.searchBinding.searchBar.editText,
            200,
            object : SoftInputHelper.Listener {
                // Scrolls back down only for a list that was at the bottom, so the keyboard does
                // not leave the newest messages out of view.
                override fun onShow() {
                    if (wasAtBottom) {
                        activity.scrollToBottom()
                    }
                }
            }
        )
    }

    private fun startSearchMode(activity: BaseChatRoomActivity<*>) {
        Views.visible(activity.binding.searchLayout)
        Views.gone(activity.binding.titleLayout)
        activity.binding.toolbar.menu.setGroupVisible(R.id.chat_room, false)
        activity.inputBoxController.setSearchMode(true)
    }
}
