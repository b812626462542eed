/*
 * Routes each search result click from the view model to an action on GlobalSearchActivity.
 * Depending on the event, it opens a chat room or message, launches a filter screen, changes a
 * filter or the current tab, or asks for confirmation before exiting, blocking or unblocking a
 * room. Star and read changes are sent directly as partial room properties. collectClickEvents
 * suspends while vm.collectClickEvent collects, so it must run in a coroutine and stays active for
 * as long as that collection does. Every event goes to trackClickEvent with the tab current at
 * that moment before its branch runs.
 */
package com.kakao.rocket.search.presentation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Filter
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.tracker.SearchChatRoomBlockSettingCompleteEvent
import com.kakao.rocket.tracker.SearchChatRoomTabUnblockIconCompleteEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.FilterActivity
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.util.RocketDialogUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun GlobalSearchActivity.collectClickEvents() {

    vm.collectClickEvent(object : FlowCollector<SearchItemClickEvent> {
        override suspend fun emit(clickEvent: SearchItemClickEvent) {
            // Tracking runs before handling, so a MoreClickEvent is recorded with the tab it was
            // clicked in, not the tab it switches to.
            trackClickEvent(clickEvent, vm.currentTab)

            when (clickEvent) {
                is SearchItemClickEvent.ChatRoomClickEvent -> {
                    checkPermissionAndStartChatRoomActivity(clickEvent.chatRoomId)
                }
                is SearchItemClickEvent.ChatLogClickEvent -> {
                    // The keyword is written to ChatLogSearchHelper before the room opens, and
                    // only when it is non-null and differs from the stored one; a null keyword
                    // leaves the previous keyword in place.
                    clickEvent.keyword?.let { keyword ->
                        if (ChatLogSearchHelper.keyword != keyword) {
                            ChatLogSearchHelper.keyword = keyword
                        }
                    }
                    checkPermissionAndStartChatRoomActivity(
                        clickEvent.chatRoomId,
                        clickEvent.chatLogId
                    )
                }
                is SearchItemClickEvent.MessageClickEvent -> {
                    // Unsupported message types get an explanatory dialog, and MessageActivity is
                    // not opened for them.
                    if (clickEvent.isUnsupportedType) {
                        RocketDialogUtils.showDialog(
                            this@collectClickEvents,
                            R.string.message_unsupported_type
                        )
                    } else {
                        startActivity(
                            MessageActivity.getIntent(
                                this@collectClickEvents,
                                ProfileManager.currentProfileId,
                                clickEvent.messageId
                            )
                        )
                    }
                }
                is SearchItemClickEvent.FilterClickEvent -> {
                    // Only CHAT_ROOM and MESSAGE map to a launcher and a filter. Any other type
                    // gives null here, so the launch below is skipped without feedback.
                    val filterLauncher: ActivityResultLauncher<Intent>? = when (clickEvent.type) {
                        SearchType.CHAT_ROOM -> chatRoomFilterActivityLauncher
                        SearchType.MESSAGE -> messageFilterActivityLauncher
                        else -> null
                    }
                    val filter: Filter? = when (clickEvent.type) {
                        SearchType.CHAT_ROOM -> vm.getChatRoomFilter()
                        SearchType.MESSAGE -> vm.getMessageFilter()
                        else -> null
                    }
                    // toFilterType may also return null, and the launch needs all three values to
                    // be non-null.
                    val filterType: FilterType? = clickEvent.type.toFilterType()
                    if (filterLauncher != null && filter != null && filterType != null) {
                        filterLauncher.launch(FilterActivity.newIntent(this@collectClickEvents, filterType, filter))
                    }
                }
                is SearchItemClickEvent.ImportantClickEvent -> {
                    // A copy of the current chat room filter, with isStarred changed, is passed
                    // back to setChatRoomFilter. For example, isImportant false sets isStarred to
                    // true, and isImportant true sets it to null.
                    vm.setChatRoomFilter(vm.getChatRoomFilter().copy().apply {
                        isStarred=if(clickEvent.isImportant.not()) true else null
                    })
                }
                is SearchItemClickEvent.MoreClickEvent -> {
                    vm.setCurrentTab(clickEvent.searchType)
                }
                is SearchItemClickEvent.ChatRoomExitClickEvent -> {
                    // The confirmation text depends on whether the room is blocked. doChatRoomExit
                    // runs only from the confirm Runnable, so the room is left only after the user
                    // agrees.
                    showDialog(if (clickEvent.isBlocked) R.string.chat_room_exit_confirm_dialog_for_block else R.string.chat_room_exit_confirm_dialog,
                        Runnable {
                            doChatRoomExit(clickEvent.chatRoomId)
                        },
                        null,
                        true)
                }
                is SearchItemClickEvent.ChatRoomStarClickEvent -> {
                    // Only the changed properties are sent. starred is the inverse of the clicked
                    // state, so isStarred true sends starred false.
                    val chatRoomProp = ChatPartialProperty().apply {
                        id = clickEvent.chatRoomId
                        starred = !clickEvent.isStarred
                    }
                    requestChatPartialProperty(clickEvent.chatRoomId, chatRoomProp)
                }
                is SearchItemClickEvent.ChatRoomReadClickEvent -> {
                    // Marking the room read sets unreadCount to 0 and clears managerCall in the
                    // same partial update.
                    val chatRoomProp = ChatPartialProperty().apply {
                        id = clickEvent.chatRoomId
                        unreadCount = 0
                        managerCall = false
                    }
                    requestChatPartialProperty(clickEvent.chatRoomId, chatRoomProp)
                }
                is SearchItemClickEvent.ChatRoomBlockClickEvent -> {
                    showDialog(
                        R.string.chat_room_setting_block_message,
                        Runnable {
                            // The completion event is tracked only after the user confirms, and
                            // before doChatRoomBlock runs.
                            Tracker.track(
                                SearchChatRoomBlockSettingCompleteEvent(true)
                            )
                            doChatRoomBlock(clickEvent.chatRoomId)
                        },
                        null,
                        true
                    )
                }
                is SearchItemClickEvent.ChatRoomUnblockClickEvent -> {
                    showDialog(
                        R.string.chat_room_setting_unblock_message,
                        Runnable {
                            // As with blocking, the unblock event is tracked only inside the
                            // confirm action.
                            Tracker.track(SearchChatRoomTabUnblockIconCompleteEvent)
                            doChatRoomUnBlock(clickEvent.chatRoomId)
                        },
                        null,
                        true
                    )
                }
                else -> {
                }
            }
        }
    })
}
