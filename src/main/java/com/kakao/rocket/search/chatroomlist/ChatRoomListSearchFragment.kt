/*
 * Searches one profile's chat rooms and lets the user act on the results. onAttach reads the
 * profile id and optional query from the arguments before building the injection module, so the
 * injected searcher is set up with them. Typed words go to the searcher, and the result and
 * failure callbacks replace or append the layout's list. A long click opens a tagged popup menu;
 * the chosen item comes back as an EventBus event and becomes a star, read, exit, block or unblock
 * API call that shows a waiting dialog, posts a ChatEvent on success and finishes the activity.
 */
package com.kakao.rocket.search.chatroomlist

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.Chat
import com.kakao.rocket.chat.ChatEvent
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.di.ChatRoomListSearchFragmentModule
import com.kakao.rocket.event.SoftKeyboardEvent
import com.kakao.rocket.manager.ChatDataManager
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.search.Searcher
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.ui.activity.ChatRoomActivity
import com.kakao.rocket.ui.fragment.BaseFragment
import com.kakao.rocket.ui.fragment.PopupMenuDialogFragment
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.widget.ChatRoomFilterView
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import javax.inject.Inject
import org.apache.commons.lang3.BooleanUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatRoomListSearchFragment : BaseFragment<ChatRoomListSearchLayout>(), Searcher.Listener<Chat>, ChatRoomListSearchLayout.Listener, ChatRoomFilterView.FilterViewListener {

    @Inject lateinit var rocketApi: RocketApi
    @Inject lateinit var searcher: Searcher

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var profileId = 0
    /**
     * When null, onViewCreated neither sets up the filter view nor runs an initial search.
     */
    private var chatSearchQuery: ChatSearchQuery? = null

    /**
     * Differs from doNewSearch only in passing false instead of true; results for requests other
     * than NEW_REQ are appended in onSearchResult.
     */
    override fun doMoreSearch(word: String) {
        searcher.search(word, false)
    }

    override fun doNewSearch(word: String) {
        searcher.search(word, true)
    }

    override fun onAttach(activity: Activity) {
        // Must run first, because the module below is built from profileId and chatSearchQuery.
        parseArguments(arguments)

        GlobalApplication.instance.appComponent
                .chatRoomListSearchFragmentComponentBuilder
                .module(ChatRoomListSearchFragmentModule(profileId, chatSearchQuery, this))
                .build()
                .inject(this)

        // Injection happens before super.onAttach, so the injected fields are set before the base
        // class's lifecycle code runs.
        super.onAttach(activity)
    }

    override fun onDestroyView() {
        // Cancels the searcher before the view goes away, so no search stays pending on a
        // destroyed layout.
        searcher.cancel(true)
        super.onDestroyView()
    }

    /**
     * Clearing the word resets the searcher, the error view and the list, then reruns the search.
     */
    override fun onEmptyWord() {
        searcher.clear()
        fragmentLayout.hideErrorView()
        fragmentLayout.clearDatas()
        searcher.reSearch()
    }

    /**
     * Handles both popup tags. Blocked menu: 0 exits, 1 unblocks. Normal and starred menus share
     * one tag, so their items must keep the same order: 0 toggles the star, 1 marks as read, 2
     * exits, 3 blocks.
     */
    @Subscribe
    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent) {
        if (TAG_LIST_LONG_CLICK_IN_SEARCH == event.dialogTag
                || TAG_BLOCK_LIST_LONG_CLICK_IN_SEARCH == event.dialogTag) {

            // If the chat extra is missing, this returns before closing the popup.
            val chat = event.extraData.getParcelable<Chat>("extra_chat") ?: return

            if (TAG_BLOCK_LIST_LONG_CLICK_IN_SEARCH.equals(event.dialogTag, ignoreCase = true)) {
                when (event.selectedIndex) {
                    0 -> {
                        // Blocked chats get a different exit confirmation text.
                        val msgId = if (chat.isBlocked) R.string.chat_room_exit_confirm_dialog_for_block else R.string.chat_room_exit_confirm_dialog
                        fragmentLayout.showDialog(msgId, { doChatRoomExit(chat) }, null, true)
                    }
                    1 -> fragmentLayout.showDialog(R.string.chat_room_setting_unblock_message, { doChatRoomUnBlock(chat) }, null, true)
                }
            } else {
                when (event.selectedIndex) {
                    0 -> {
                        val property = ChatPartialProperty()
                        property.id = chat.id
                        // isTrue treats a null star flag as false, so the new value becomes true.
                        // For example, a starred chat sends starred = false with UncheckStar.
                        property.starred = !BooleanUtils.isTrue(chat.isStarred)
                        requestChatPartialProperty(chat, property, if (chat.isStarred) ChatEvent.ActionType.UncheckStar else ChatEvent.ActionType.CheckStar)
                    }
                    1 -> {
                        val property = ChatPartialProperty()
                        property.id = chat.id
                        // Setting the unread count to 0 is what marks the room as read.
                        property.unreadCount = 0
                        requestChatPartialProperty(chat, property, ChatEvent.ActionType.Read)
                    }
                    2 -> {
                        val msgId = if (chat.isBlocked) R.string.chat_room_exit_confirm_dialog_for_block else R.string.chat_room_exit_confirm_dialog
                        fragmentLayout.showDialog(msgId, { doChatRoomExit(chat) }, null, true)
                    }
                    3 -> fragmentLayout.showDialog(R.string.chat_room_setting_block_message, { doChatRoomBlock(chat) }, null, true)
                }
            }
            // Only the popup is closed here; any confirmation dialog opened above stays until the
            // user answers it.
            fragmentLayout.closeDialog(event.dialogTag)
        }
    }

    override fun onItemClick(chat: Chat) {
        // Opening a room requires the storage permission; without it the user is asked, with
        // request code 200.
        if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startActivity(ChatRoomActivity.getIntent(context, profileId, chat.id))
        } else {
            PermissionUtils.requestPermissions(self, R.string.permission_goto_chat_room, 200, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onItemLongClick(chat: Chat) {
        val extraData = Bundle()
        extraData.putParcelable("extra_chat", chat)

        // Blocked is checked first, so a chat that is both blocked and starred gets the blocked
        // menu.
        if (chat.isBlocked) {
            PopupMenuDialogFragment.getDialog(TAG_BLOCK_LIST_LONG_CLICK_IN_SEARCH, 0, R.array.chat_room_block_list_long_click_menu, extraData)
                    .show(childFragmentManager, TAG_BLOCK_LIST_LONG_CLICK_IN_SEARCH)

        } else if (chat.isStarred) {
            PopupMenuDialogFragment.getDialog(TAG_LIST_LONG_CLICK_IN_SEARCH, 0, R.array.chat_room_starred_list_long_click_menu, extraData)
                    .show(childFragmentManager, TAG_LIST_LONG_CLICK_IN_SEARCH)

        } else {
            PopupMenuDialogFragment.getDialog(TAG_LIST_LONG_CLICK_IN_SEARCH, 0, R.array.chat_room_list_long_click_menu, extraData)
                    .show(childFragmentManager, TAG_LIST_LONG_CLICK_IN_SEARCH)
        }
    }

    /**
     * A failed paging request leaves the current list untouched; only a new search clears it and
     * shows the empty message.
     */
    override fun onSearchFailed(searchReqType: Searcher.SearchReqType, word: String?) {
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            fragmentLayout.clearDatas()
            fragmentLayout.showErrorView(getString(R.string.chat_room_list_search_empty))
        }
    }

    override fun onSearchQueryChanged(chatSearchQuery: ChatSearchQuery) {
        (searcher as? ChatRoomListSearcher)?.setChatSearchQuery(chatSearchQuery)

        searcher.reSearch()
    }

    /**
     * Any result hides the error view; a new request replaces the list and other requests append
     * to it.
     */
    override fun onSearchResult(searchReqType: Searcher.SearchReqType, result: Searcher.SearchResultItemList<Chat>) {
        fragmentLayout.hideErrorView()
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            fragmentLayout.setDataList(result)
        } else {
            fragmentLayout.addDataList(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the soft keyboard to be shown when the search screen opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        with(fragmentLayout) {
            setFilterViewListener(this@ChatRoomListSearchFragment)
            setHint(getString(R.string.chat_room_list_search_hint))
            listener = this@ChatRoomListSearchFragment

            // Only a query passed in the arguments starts a search without typing.
            chatSearchQuery?.let {
                fragmentLayout.initFilterView(it)
                searcher.reSearch()
            }
        }
    }

    override fun createLayout(activity: Activity): ChatRoomListSearchLayout {
        return ChatRoomListSearchLayout(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatService.StompProfileReceivedEvent) {
        val stompProfile = event.stompProfile
        val chat = stompProfile.chat
        val stompType = stompProfile.type

        // Pushed chats without a positive id are ignored.
        if (chat.id <= 0) {
            return
        }

        // When compareBlockStatus is true, only that row is updated; otherwise the whole search is
        // rerun.
        if (fragmentLayout.compareBlockStatus(chat)) {
            fragmentLayout.updateList(chat)
        } else {
            searcher.reSearch()
        }
    }

    @Subscribe
    fun onEvent(event: ChatRoomListVH.UnblockClickEvent) {
        val chatRoom = event.chatRoom
        // An unblock tapped on a row still goes through the confirmation dialog before the API
        // call.
        fragmentLayout.showDialog(R.string.chat_room_setting_unblock_message, { doChatRoomUnBlock(chatRoom) }, null, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SoftKeyboardEvent) {
        if (SoftKeyboardEvent.Action.Hide == event.action) {
            fragmentLayout.hideSoftKeyboard()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatDataManager.ChatRoomDataUpdatedEvent) {
        // Posting to the view defers the refresh until after the work already queued on the main
        // thread.
        fragmentLayout.view.post {
            fragmentLayout.updateList()
        }
    }

    /**
     * Bound to the fragment lifecycle, and the waiting dialog shows on subscribe. On success it
     * posts a Block ChatEvent and finishes the host activity. An HTTP 400 with code -50002 shows
     * the server's message and posts an Error ChatEvent once that dialog is confirmed; any other
     * error goes to processApiException.
     */
    private fun doChatRoomBlock(chat: Chat) {
        rocketApi.putChatBlock(profileId, chat.id)
                .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
                .doOnSubscribe { fragmentLayout.showWaitingDialog() }
                .subscribe(ApiSingle.result({ result ->
                    fragmentLayout.cancelWaitingDialog()
                    EventBus.getDefault().post(ChatEvent(result, ChatEvent.ActionType.Block))
                    activity?.finish()
                }, { e ->
                    fragmentLayout.cancelWaitingDialog()
                    if (e.httpErrorCode == 400 && e.code == -50002) {
                        fragmentLayout.showDialog(e.message!!, { EventBus.getDefault().post(ChatEvent(chat, ChatEvent.ActionType.Error)) }, false)
                    } else {
                        fragmentLayout.processApiException(e)
                    }
                }))
    }

    /**
     * Uses the same flow as doChatRoomBlock, but calls putChatLeave and posts an Exit event.
     */
    private fun doChatRoomExit(chat: Chat) {
        rocketApi.putChatLeave(profileId, chat.id)
                .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
                .doOnSubscribe { fragmentLayout.showWaitingDialog() }
                .subscribe(ApiSingle.result({ result ->
                    fragmentLayout.cancelWaitingDialog()
                    EventBus.getDefault().post(ChatEvent(result, ChatEvent.ActionType.Exit))
                    activity?.finish()
                }, { e ->
                    fragmentLayout?.cancelWaitingDialog()
                    if (e.httpErrorCode == 400 && e.code == -50002) {
                        fragmentLayout.showDialog(e.message!!, { EventBus.getDefault().post(ChatEvent(chat, ChatEvent.ActionType.Error)) }, false)
                    } else {
                        fragmentLayout.processApiException(e)
                    }
                }))
    }

    /**
     * Uses the same flow as doChatRoomBlock, but calls putChatUnlock and posts an Unblock event.
     */
    private fun doChatRoomUnBlock(chat: Chat) {
        rocketApi.putChatUnlock(profileId, chat.id)
                .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
                .doOnSubscribe { fragmentLayout.showWaitingDialog() }
                .subscribe(ApiSingle.result({ result ->
                    fragmentLayout.cancelWaitingDialog()
                    EventBus.getDefault().post(ChatEvent(result, ChatEvent.ActionType.Unblock))
                    activity?.finish()
                }, { e ->
                    fragmentLayout.cancelWaitingDialog()
                    if (e.httpErrorCode == 400 && e.code == -50002) {
                        fragmentLayout.showDialog(e.message!!, { EventBus.getDefault().post(ChatEvent(chat, ChatEvent.ActionType.Error)) }, false)
                    } else {
                        fragmentLayout.processApiException(e)
                    }
                }))
    }

    private fun parseArguments(arguments: Bundle?) {
        // Null arguments leave both fields at their defaults.
        arguments?.let {
            profileId = it.getInt(StringKeySet.profile_id)
            chatSearchQuery = it.getParcelable("query")
        }
    }

    /**
     * Shared by the star toggle and mark-as-read actions. The given type is passed unchanged into
     * the success ChatEvent, and errors are handled the same way as in doChatRoomBlock.
     */
    private fun requestChatPartialProperty(chat: Chat, property: ChatPartialProperty, type: ChatEvent.ActionType) {
        rocketApi.patchChat(profileId, chat.id, property)
                .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
                .doOnSubscribe { fragmentLayout.showWaitingDialog() }
                .subscribe(ApiSingle.result({ result ->
                    fragmentLayout.cancelWaitingDialog()
                    EventBus.getDefault().post(ChatEvent(result, type))
                    activity?.finish()
                }, { e ->
                    fragmentLayout.cancelWaitingDialog()
                    if (e.httpErrorCode == 400 && e.code == -50002) {
                        fragmentLayout.showDialog(e.message!!, { EventBus.getDefault().post(ChatEvent(chat, ChatEvent.ActionType.Error)) }, false)
                    } else {
                        fragmentLayout.processApiException(e)
                    }
                }))
    }

    /**
     * The same tag strings are used to show the popups and to filter their selection events, so
     * they must stay distinct.
     */
    companion object {

        /** 채팅방 리스트 아이템 롱클릭 팝업 액션시 구분을 위한 키 (검색화면)*/
        const val TAG_LIST_LONG_CLICK_IN_SEARCH = "TAG_LIST_LONG_CLICK_IN_SEARCH"

        /** 이미 차단된 채팅방 리스트 아이템 롱클릭 팝업 액션시 구분을 위한 키 (검색 화면) */
        const val TAG_BLOCK_LIST_LONG_CLICK_IN_SEARCH = "TAG_BLOCK_LIST_LONG_CLICK_IN_SEARCH"
    }
}
