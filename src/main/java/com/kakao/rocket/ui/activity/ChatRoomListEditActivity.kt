/*
 * Shows the chat rooms that match a search query for one profile, lets the user check several of
 * them, and applies bulk actions to the checked rooms through API calls. The profile id and query
 * come from the launching Intent. Chat room pages are written into the local database and into the
 * shared ChatRoomDataManager store, and the layout redraws when a ChatRoomDataUpdatedEvent
 * arrives. Bulk actions arrive from the layout in onChatRoomEdit and become either
 * ChatPartialProperty patches or id lists; a successful call clears the adapter's checks.
 * parseIntent must succeed before anything reads chatSearchQuery.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.chat.ChatEvent
import com.kakao.rocket.chat.ChatEvent.ActionType
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.tracker.ChatRoomListEditPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.adapter.ChatRoomListAdapter
import com.kakao.rocket.ui.layout.ChatRoomListEditLayout
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity
import com.kakao.rocket.v4.Item
import com.kakao.rocket.v4.PopupMenuDialogFragment

import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the layout's Listener, registered in onCreate, so the layout's bulk-action buttons
 * call onChatRoomEdit here.
 */
class ChatRoomListEditActivity : BaseActivity<ChatRoomListEditLayout>(), ChatRoomListEditLayout.Listener {

    companion object {
        /**
         * KEY_CHATS names the saved-state entry for checked rooms; the assignee keys are read from
         * the result Intent of the assignee picker.
         */
        const val KEY_CHATS: String = "keyChats"
        const val KEY_CHAT_ROOM_COUNT: String = "keyChatRoomCount"
        const val KEY_ASSIGNEE_ID: String = "keyAssigneeId"
        const val KEY_ASSIGNEE_NAME: String = "keyAssigneeName"
        const val KEY_ASSIGNEE_EMAIL: String = "keyAssigneeEmail"

        /**
         * Matched again in the PopupMenuConfirmCancelEvent handler, so both paths react only to
         * this screen's friend-group popup.
         */
        const val TAG_POPUP_ADD_TO_FRIEND_GROUP: String = "TAG_POPUP_ADD_TO_FRIEND_GROUP"

        @JvmStatic
        fun getIntent(context: Context?, profileId: Long, chatSearchQuery: ChatSearchQuery): Intent {
            // parseIntent reads these extras back; a profileId of 0 or less, or a missing query,
            // makes the activity finish at once.
            return Intent(context, ChatRoomListEditActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("query", chatSearchQuery)
        }
    }

    /**
     * Assigned only in parseIntent; reading it before that succeeds throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatSearchQuery: ChatSearchQuery
    /**
     * 0 stands for "not given"; parseIntent rejects any value of 0 or less.
     */
    private var profileId: Long = 0

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val startAssigneeSetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                val assigneeName : String? = data.getStringExtra(KEY_ASSIGNEE_NAME)
                val assigneeEmail : String? = data.getStringExtra(KEY_ASSIGNEE_EMAIL)
                // A missing extra yields 0, which is still sent as the assignee id in the patch
                // below.
                val assigneeId : Long = data.getLongExtra(KEY_ASSIGNEE_ID, 0)
                val chatRoomCount : Int = data.getIntExtra(KEY_CHAT_ROOM_COUNT, 0)

                // A count below 1, including a missing extra, skips both the toast and the
                // request.
                if (chatRoomCount >= 1) {
                    // Either a non-empty name or a non-empty email picks the "assigned" text; e.g.
                    // name "A" with a null email is assigned, while both null or empty picks the
                    // "removed" text.
                    val toastMsg : String = if( (assigneeName?.length ?: 0) > 0 || (assigneeEmail?.length ?:0) > 0) {
                        getString(R.string.chat_room_edit_assignee_assigned, chatRoomCount, assigneeName, assigneeEmail)
                    } else {
                        getString(R.string.chat_room_edit_assignee_removed_multiple, chatRoomCount)
                    }

                    val chatRoomPartialPropertyList : MutableList<ChatPartialProperty> = mutableListOf<ChatPartialProperty>()
                    // Ids come from the adapter's current checks, not from the ids sent to the
                    // picker, so the checks must still hold when the result arrives.
                    val logIds : List<Long> = layout.chatRoomListAdapter.getCheckedChatRoomList().map {
                        it.id
                    }
                    logIds.forEach { logId ->
                        val chatRoomPartialProperty = ChatPartialProperty()
                        chatRoomPartialProperty.id = logId
                        chatRoomPartialProperty.assigneeId = assigneeId
                        chatRoomPartialPropertyList.add(chatRoomPartialProperty)
                    }
                    requestChatPartialProperty(chatRoomPartialPropertyList, toastMsg)
                }
            }
        }
    }
    /**
     * Only clears the checks on RESULT_OK; a cancelled group screen keeps the selection.
     */
    private val startGroupSetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            layout.chatRoomListAdapter.unCheckAllChatRooms()
        }
    }

    /**
     * No thread mode is given, so EventBus uses its default POSTING mode and runs this on
     * whichever thread posted the event.
     */
    @Subscribe
    fun onEvent(event: ChatRoomListAdapter.Event?) {
        // Other Event subtypes from the adapter are ignored.
        if (event is ChatRoomListAdapter.UpdateCheckedCountEvent) {
            val count = event.checkedCount
            layout.updateCheckedCount(count)
            layout.updateButtons(chatSearchQuery)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatRoomDataManager.ChatRoomDataUpdatedEvent?) {
        // Posting to the view queue defers the refresh until the current main-thread message has
        // finished.
        layout.view.post {
            layout.updateChatRoomData()
            layout.updateButtons(chatSearchQuery)
        }
    }

    @Subscribe
    fun onEvent(event: ChatRoomListEditLayout.NextChatDataNeedEvent) {
        // Appends the next page after lastLogId; false keeps the shared store instead of clearing
        // it.
        requestChatRoomList(event.lastLogId, false)
    }

    @Subscribe
    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuConfirmCancelEvent) {
        if (event.dialogTag == TAG_POPUP_ADD_TO_FRIEND_GROUP) {
            if (event.isConfirm) {
                // Index 0 is the first radio item (existing group); any other index opens the
                // new-group screen, the same mapping as the onConfirm lambda in onChatRoomEdit.
                when (event.selectedIndex) {
                    0 -> {
                        val checkedChatRoomList : List<Long> = layout.chatRoomListAdapter.checkedChatRoomList.map { chatRoom ->
                            chatRoom.id
                        }
                        startGroupSetLauncher.launch(ChatRoomAddToExistingGroupActivity.getIntent(this, checkedChatRoomList))
                    }
                    else -> {
                        val checkedChatRoomList : List<Long> = layout.chatRoomListAdapter.checkedChatRoomList.map { chatRoom ->
                            chatRoom.id
                        }
                        startGroupSetLauncher.launch(ChatRoomAddToNewGroupActivity.getIntent(this, checkedChatRoomList))
                    }
                }
            }
            // Runs for both confirm and cancel, so the dialog always closes.
            layout.closeDialog(event.dialogTag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda reads the profileId field when it runs rather than now, while the field is
        // still 0 until parseIntent sets it.
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(ChatRoomListEditPage, profileId)
        }

        // Must come before any use of chatSearchQuery, because finish() alone does not stop the
        // rest of onCreate.
        if (!parseIntent()) {
            finish()
            return
        }

        layout.updateButtons(chatSearchQuery)
        layout.listener = this

        // A null lastLogId asks for the first page, and true clears the shared store before the
        // page is added.
        requestChatRoomList(null, true)

        if (savedInstanceState != null) {
            // Despite the name, the list holds ChatRoom objects saved by onSaveInstanceState; it
            // is restored while the first page is still loading.
            val logIds: List<ChatRoom>? = savedInstanceState.getParcelableArrayList(KEY_CHATS)
            if (logIds != null) {
                layout.chatRoomListAdapter.restoreCheckedChatRoomList(logIds)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because Bundle.putParcelableArrayList accepts only ArrayList.
        outState.putParcelableArrayList(KEY_CHATS, ArrayList(layout.chatRoomListAdapter.checkedChatRoomList))
    }

    override fun onChatRoomEdit(chatRoomList: List<ChatRoom>, actionType: ChatEvent.ActionType) {

        // Holds every passed room, blocked ones included; Done, Exit, Block and Unblock use it,
        // while the star and read cases filter out blocked rooms.
        val checkedChatRoomLogIdList : List<Long> = chatRoomList.map { chatRoom ->
            chatRoom.id
        }

        when (actionType) {
            ActionType.CheckStar -> {
                val chatPartialPropertyList : MutableList<ChatPartialProperty> = mutableListOf<ChatPartialProperty>()
                // Blocked rooms are left out, and the message counts only the patched rooms: 5
                // checked rooms with 2 blocked give a count of 3.
                chatRoomList.forEach { chatRoom ->
                    if (!chatRoom.isBlocked) {
                        val chatRoomPartialProperty = ChatPartialProperty()
                        chatRoomPartialProperty.id = chatRoom.id
                        chatRoomPartialProperty.starred = true
                        chatPartialPropertyList.add(chatRoomPartialProperty)
                    }
                }
                // String.format uses the default locale to fill the count.
                val msg : String? = String.format(getString(R.string.chat_room_check_star_msg), chatPartialPropertyList.size)
                requestChatPartialProperty(chatPartialPropertyList, msg)
            }
            ActionType.UncheckStar -> {
                val chatPartialPropertyList : MutableList<ChatPartialProperty> = mutableListOf<ChatPartialProperty>()
                // Same filtering and count as CheckStar, with starred set to false.
                chatRoomList.forEach { chatRoom ->
                    if (!chatRoom.isBlocked) {
                        val chatRoomPartialProperty = ChatPartialProperty()
                        chatRoomPartialProperty.id = chatRoom.id
                        chatRoomPartialProperty.starred = false
                        chatPartialPropertyList.add(chatRoomPartialProperty)
                    }
                }
                val msg : String? = String.format(getString(R.string.chat_room_uncheck_star_msg), chatPartialPropertyList.size)
                requestChatPartialProperty(chatPartialPropertyList, msg)
            }
            ActionType.Read -> {
                val chatPartialPropertyList : MutableList<ChatPartialProperty> = mutableListOf<ChatPartialProperty>()
                chatRoomList.forEach { chatRoom ->
                    if (!chatRoom.isBlocked) {
                        val chatRoomPartialProperty = ChatPartialProperty()
                        chatRoomPartialProperty.id = chatRoom.id
                        // Marking as read clears both the unread count and the manager-call flag.
                        chatRoomPartialProperty.unreadCount = 0
                        chatRoomPartialProperty.managerCall = false
                        chatPartialPropertyList.add(chatRoomPartialProperty)
                    }
                }
                val msg : String? = String.format(getString(R.string.chat_room_check_read_msg), chatPartialPropertyList.size)
                requestChatPartialProperty(chatPartialPropertyList, msg)
            }
            ActionType.Done -> {
                val chatPartialPropertyList : MutableList<ChatPartialProperty> = mutableListOf<ChatPartialProperty>()
                // Done patches every passed room, blocked or not, and passes no toast text.
                for (logId in checkedChatRoomLogIdList) {
                    val chatRoomPartialProperty = ChatPartialProperty()
                    chatRoomPartialProperty.id = logId
                    chatRoomPartialProperty.done = true
                    chatPartialPropertyList.add(chatRoomPartialProperty)
                }
                requestChatPartialProperty(chatPartialPropertyList, null)
            }
            ActionType.Exit -> {
                // Copied into an ArrayList because the exit, block and unblock helpers take
                // ArrayList.
                doChatRoomExit(ArrayList(checkedChatRoomLogIdList))
            }
            ActionType.Block -> {
                doChatRoomBlock(ArrayList(checkedChatRoomLogIdList))
            }
            ActionType.Unblock -> {
                doChatRoomUnBlock(ArrayList(checkedChatRoomLogIdList))
            }
            ActionType.SetAssignee -> {
                val logIds : List<Long> = chatRoomList.map { chatRoom ->
                    chatRoom.id
                }
                // The picker gets the ids of the passed rooms, but its result handler rebuilds the
                // ids from the adapter's checks.
                startAssigneeSetLauncher.launch(ChatRoomRadioSelectActivity.intentForSetAssigneeMultiple(this, logIds.toLongArray()))
            }
            ActionType.AddToFriendGroup -> {
                // Shows two radio choices; the onConfirm lambda below launches the chosen group
                // screen directly, with the same index mapping as the event handler.
                PopupMenuDialogFragment.Builder()
                    .setTitle(R.string.chat_room_edit_add_to_friend_group_title)
                    .addItem(Item.Radio(R.string.chat_room_edit_add_to_existing_friend_group))
                    .addItem(Item.Radio(R.string.chat_room_edit_add_to_new_friend_group))
                    .onConfirm { selectedIndex ->
                        when (selectedIndex) {
                            // Index 0 is the first item added, the existing-group choice.
                            0 -> {
                                val checkedChatRoomList : List<Long> = layout.chatRoomListAdapter.checkedChatRoomList.map { chatRoom ->
                                    chatRoom.id
                                }
                                startGroupSetLauncher.launch(ChatRoomAddToExistingGroupActivity.getIntent(this, checkedChatRoomList))
                            }
                            else -> {
                                val checkedChatRoomList : List<Long> = layout.chatRoomListAdapter.checkedChatRoomList.map { chatRoom ->
                                    chatRoom.id
                                }
                                startGroupSetLauncher.launch(ChatRoomAddToNewGroupActivity.getIntent(this, checkedChatRoomList))
                            }
                        }
                    }
                    .build()
                    .show(supportFragmentManager, TAG_POPUP_ADD_TO_FRIEND_GROUP)
            }
            // == Unused ActionType ==
            ActionType.Error -> {}
        }
    }

    // == Utility ==
    private fun parseIntent(): Boolean {
        val intent = intent
        // A missing extra defaults to 0, which fails the check below.
        this.profileId = intent.getLongExtra(StringKeySet.profile_id, 0)

        // The nullable cast lets a missing query extra fall through to return false.
        val chatSearchQuery = intent.getParcelableExtra("query") as ChatSearchQuery?
        if (chatSearchQuery != null) {
            this.chatSearchQuery = chatSearchQuery
            // True only when the query exists and profileId is positive; e.g. a query with
            // profileId 0 returns false and onCreate finishes.
            return this.profileId > 0
        }
        return false
    }

    private fun requestChatRoomList(lastLogId: Long?, firstRequest: Boolean) {
        // Bound until DESTROY, so no result callback reaches the layout after the activity is
        // destroyed.
        rocketApi.getChatsMaybe(this.profileId, chatSearchQuery, lastLogId)
            .compose(RxLifecycle.bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))
            ?.subscribe(
                ApiMaybe.result({ chatRoomPageable ->
                    layout.cancelWaitingDialog()
                    // The qualified this refers to the activity from inside the API callback
                    // lambda.
                    this@ChatRoomListEditActivity.onLoadedChatRoomList(chatRoomPageable, firstRequest)
                }, { error ->
                    onLoadFailedChatRoomList(error)
                }))
    }

    private fun insertChatRoomList(chatRooms: List<ChatRoom>?) {
        // A null list is replaced by an empty one, so the DAO always receives a list.
        PlusFriendDaoHelper.insertChatRooms(chatRooms.orEmpty())
    }

    /**
     * The error is not shown; the layout only closes the waiting dialog and redraws from whatever
     * the store already holds.
     */
    private fun onLoadFailedChatRoomList(error: ApiException?) {
        layout.cancelWaitingDialog()
        layout.updateChatRoomData()
    }

    private fun onLoadedChatRoomList(pageable: Pageable<ChatRoom>?, firstRequest: Boolean) {
        if (firstRequest) {
            // Only the first page clears the shared store, so later pages add to the first.
            ChatRoomDataManager.clear()
        }
        // A null page or null items leaves the store and both hasNext flags as they were.
        if (pageable != null && pageable.items != null) {
            val chatRoomList: MutableList<ChatRoom> = ArrayList(pageable.items)
            insertChatRoomList(chatRoomList)
            ChatRoomDataManager.addAll(chatRoomList)
            // The store and the layout each keep their own copy of hasNext, and both are updated
            // together.
            ChatRoomDataManager.apiHasNext = pageable.hasNext
            layout.hasNext = pageable.hasNext
        }
    }

    private fun requestChatPartialProperty(chatPartialPropertyList: List<ChatPartialProperty>, toastMsg: String?) {
        // Sends only the fields set on each ChatPartialProperty; a successful reply clears every
        // check in the adapter.
        rocketApi.patchChats(profileId, chatPartialPropertyList)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result({ _ ->
                layout.chatRoomListAdapter.unCheckAllChatRooms()
                // A null text, as passed by the Done action, suppresses the toast.
                if (toastMsg != null) {
                    layout.showToast(toastMsg)
                }
            }))
    }

    private fun doChatRoomExit(chatRoomIds: ArrayList<Long>) {
        rocketApi.putChatsLeaves(profileId, chatRoomIds)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result({ chatRoomList ->
                if (chatRoomList.isEmpty()) {
                    layout.showDialog(R.string.chat_room_delete_by_other_manager, { layout.chatRoomListAdapter.unCheckAllChatRooms() }, false)
                } else {
                    layout.chatRoomListAdapter.unCheckAllChatRooms()
                }
            }))
    }

    private fun doChatRoomBlock(chatRoomIds: ArrayList<Long>) {
        // On success only the checks are cleared; the room list itself is not changed here.
        rocketApi.putChatsBlocks(profileId, chatRoomIds)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result({ _ ->
                layout.chatRoomListAdapter.unCheckAllChatRooms()
            }))
    }

    private fun doChatRoomUnBlock(chatRoomIds: ArrayList<Long>) {
        // Same flow as doChatRoomBlock, calling the unblock endpoint.
        rocketApi.putChatsUnblocks(profileId, chatRoomIds)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result({ _ ->
                layout.chatRoomListAdapter.unCheckAllChatRooms()
            }))
    }
}
