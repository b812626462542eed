package com.kakao.rocket.ui.controller.chat

import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ChatRoomLayoutBinding
import com.kakao.rocket.databinding.SearchToolBarLayoutBinding
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.ChatLogLoader
import com.kakao.rocket.manager.ChatLogSearchEvent
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase
import com.kakao.rocket.tracker.ChatRoomSearchSyncClickEvent
import com.kakao.rocket.tracker.ChatRoomSearchSyncDoneEvent
import com.kakao.rocket.tracker.ChatRoomSearchRunEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.ChatRoomActivity
import com.kakao.rocket.ui.fragment.BackupDialogFragment
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.widget.WaitingDialog
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Drives keyword search inside a chat room. The search toolbar sends the keyword to a use case
 * that returns one matching chat log id at a time. Found ids are kept in the order they were
 * discovered, and the up and down buttons walk that list, asking the use case for more only past
 * its end. Each chosen id is posted on the EventBus as a ChatLogSearchEvent. A separate help
 * button syncs the room's history into the local database.
 */
class ChatLogSearchController(
    private val activity: ChatRoomActivity,
    private val inputBoxController: InputBoxController,
    binding: ChatRoomLayoutBinding,
) {
    /**
     * Inflated from the activity without a parent; rootView hands this view to whoever attaches
     * it.
     */
    private val searchBinding: SearchToolBarLayoutBinding = SearchToolBarLayoutBinding.inflate(LayoutInflater.from(activity))
    /**
     * Id of the match currently shown. It is null before a search finds anything, and then the up
     * and down buttons find nothing to move from.
     */
    private var currentChatLogId: Long? = null
    /**
     * Index 0 is the first hit of search(), and each later index is the match searchUpper fetched
     * after the previous last entry. Moving up is therefore index + 1 and moving down is index -
     * 1.
     */
    private val matchedChatLogId: MutableList<Long> = ArrayList()
    /**
     * Holds the running history sync so cancelLoadChatLogs can stop it; it is null when no sync is
     * running.
     */
    private var _disposable: Disposable? = null
    private val upperButton: ImageButton = binding.searchUpperButton
    private val lowerButton: ImageButton = binding.searchLowerButton

    /**
     * Keeps ids unique so indexOf in the navigation methods points to a single position;
     * revisiting id 42 does not append a second 42.
     */
    private fun add(chatLogId: Long) {
        if (!matchedChatLogId.contains(chatLogId)) {
            matchedChatLogId.add(chatLogId)
        }
    }

    /**
     * Closes the waiting dialog opened by the caller, then posts the target. A null target from
     * the no-result path is posted too.
     */
    private fun findChatLog(targetChatLogId: Long?) {
        WaitingDialog.cancelWaitingDialog()
        EventBus.getDefault().post(ChatLogSearchEvent(targetChatLogId, true))
    }

    val rootView: ViewGroup
        get() = searchBinding.root

    /**
     * Free bytes is available blocks times block size; for example, 1000 blocks of 4096 bytes
     * gives 4,096,000.
     */
    private fun getAvailableSpace(path: File): Long {
        val stat = StatFs(path.path)
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    private fun hideSoftInput() {
        SoftInputHelper.hideSoftInput(activity, searchBinding.searchBar.editText)
    }

    /**
     * The matched ids and current id are left as they are; only the next search() resets them.
     */
    fun hideSearchLayout() {
        activity.finishSearchMode()
        hideSoftInput()
        inputBoxController.setSearchMode(false)
        searchBinding.searchBar.clearEditText()
    }

    /**
     * Called by search() so a new keyword never navigates through ids found for the previous one.
     */
    private fun initData() {
        currentChatLogId = null
        matchedChatLogId.clear()
    }

    fun initView(
        upperButton: ImageButton,
        lowerButton: ImageButton,
        searchHelpButton: TextView,
    ) {
        searchBinding.searchBar.setHint(activity.getString(R.string.chatlog_search_hint))
        searchBinding.searchBar.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The listener returns true for every editor action, so the event is consumed even when it
        // is not the search key.
        searchBinding.searchBar.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            true
        }
        upperButton.setOnClickListener { searchUpper() }
        lowerButton.setOnClickListener { searchLower() }
        // Both buttons start disabled; only a successful search enables them.
        updateUpperLowerButton(false, false)
        searchHelpButton.setOnClickListener {
            // The sync is refused when free space in the app's files directory is at or below
            // 1,073,741,824 bytes.
            if (getAvailableSpace(GlobalApplication.getInstance().filesDir) <= MIN_AVAILABLE_STORAGE) {
                RocketDialogUtils.showDialog(activity, activity.getString(R.string.alert_message_for_synchronization_no_available_space))
                return@setOnClickListener
            }
            Tracker.track(ChatRoomSearchSyncClickEvent)
            // The positive button starts the sync; the negative button has an empty action.
            RocketDialogUtils.showTwoButtonDialog(
                activity,
                activity.getString(R.string.message_search_help),
                null,
                { subscribeLoadChatLog() },
                R.string.message_search_help_positive_button,
                true,
                {},
                R.string.message_search_help_negative_button,
            )
        }
    }

    /**
     * For an id not in the list, indexOf gives -1, which equals size - 1 only when the list is
     * empty.
     */
    private fun isLastMatchedChatLog(chatLogId: Long): Boolean {
        return matchedChatLogId.indexOf(chatLogId) == matchedChatLogId.size - 1
    }

    /**
     * Visibility is read from the toolbar's parent container, so this is false while the toolbar
     * has no parent view.
     */
    fun isShowing(): Boolean {
        return Views.isVisible(searchBinding.root.parent as? View)
    }

    /**
     * Loads the room's history forward from sinceChatLogId in pages of 99. It recurses with the id
     * of the last entry of each page until the response says there is no more, then emits true.
     * Only non-empty pages whose type is api are written to the database.
     */
    private fun loadChatLogs(sinceChatLogId: Long): Single<Boolean> {
        return chatLogLoader.loadChatLog(
            activity.getProfileId(),
            chatId,
            sinceChatLogId,
            -1L,
            -1L,
            ChatLogLoader.LoadDirection.forward,
            99,
        ).flatMap { chatLogResponse ->
            if (chatLogResponse.chatLogList.isNotEmpty() && chatLogResponse.type == ChatLogLoader.ChatLogResponse.Type.api) {
                PlusFriendDaoHelper.insertChatLogs(chatLogResponse.chatLogList)
            }

            if (chatLogResponse.isHasMore) {
                loadChatLogs(chatLogResponse.chatLogList[chatLogResponse.chatLogList.size - 1].id)
            } else {
                Single.just(true)
            }
        }
    }

    /**
     * Blank or whitespace-only text is ignored without touching the current results or buttons.
     */
    fun search() {
        if (searchText.isBlank()) {
            return
        }
        Tracker.track(ChatRoomSearchRunEvent)
        // The keyword is stored in the shared helper before the lookup starts.
        ChatLogSearchHelper.keyword = searchText
        WaitingDialog.showWaitingDialog(activity)
        initData()
        // The use case is invoked inside the activity's lifecycle scope. The waiting dialog opened
        // above is closed either by findChatLog or by showNoSearchResult.
        activity.lifecycleScope.launch {
            hideSoftInput()
            // Called without a starting id; the hit becomes index 0 of the matched list.
            val searchChatLogId = searchChatLogIdUseCase.invoke(chatId, searchText)
            if (searchChatLogId != null) {
                // Both directions are enabled after the first hit, and each one disables itself
                // later when it runs out.
                updateUpperLowerButton(true, true)
                add(searchChatLogId)
                currentChatLogId = searchChatLogId
                findChatLog(searchChatLogId)
            } else {
                showNoSearchResult {
                    updateUpperLowerButton(false, false)
                    findChatLog(null)
                }
            }
        }
    }

    /**
     * Steps back to the previously found match at index - 1 and never calls the use case. At index
     * 0, with no current id, or with an id not in the list, it shows the no-result toast and
     * disables only the lower button.
     */
    private fun searchLower() {
        WaitingDialog.showWaitingDialog(activity)
        activity.lifecycleScope.launch {
            currentChatLogId?.let { currentChatLogId ->
                val currentIndex: Int = matchedChatLogId.indexOf(currentChatLogId)
                if (currentIndex > 0) {
                    updateUpperLowerButton(true, true)
                    this@ChatLogSearchController.currentChatLogId = matchedChatLogId[currentIndex - 1]
                    findChatLog(this@ChatLogSearchController.currentChatLogId)
                    return@launch
                }
            }
            showNoSearchResult {
                updateLowerButton(false)
            }
        }
    }

    /**
     * Moves to index + 1 when that match is already known; otherwise it asks the use case for the
     * match after currentChatLogId and appends it. For example, with the list [10, 7] and the
     * current id 10, it moves to 7 without a query; from 7, the use case is called with 7.
     */
    private fun searchUpper() {
        WaitingDialog.showWaitingDialog(activity)
        activity.lifecycleScope.launch {
            hideSoftInput()
            val currentChatLogId = this@ChatLogSearchController.currentChatLogId
            if (currentChatLogId != null) {
                // Walk the already matched ids first, then ask the use case for the next older match
                val chatLogId = if (!isLastMatchedChatLog(currentChatLogId)) {
                    matchedChatLogId[matchedChatLogId.indexOf(currentChatLogId) + 1]
                } else {
                    searchChatLogIdUseCase.invoke(chatId, searchText, currentChatLogId)
                }
                if (chatLogId != null) {
                    // A new match re-enables the lower button that searchLower may have disabled.
                    updateUpperLowerButton(true, true)
                    add(chatLogId)
                    this@ChatLogSearchController.currentChatLogId = chatLogId
                    findChatLog(this@ChatLogSearchController.currentChatLogId)
                } else {
                    showNoSearchResult {
                        updateUpperButton(false)
                    }
                }
            }
        }
    }

    /**
     * Closes the waiting dialog, hides the keyboard and shows the toast before running the
     * caller's button update.
     */
    private fun showNoSearchResult(block: () -> Unit) {
        WaitingDialog.cancelWaitingDialog()
        hideSoftInput()
        activity.getString(R.string.messsage_search_no_result).toast()
        block()
    }

    fun showSearchLayout(needShowSoftInput: Boolean) {
        // Read before startSearchMode changes the layout, so the buttons are reset only when the
        // bar was hidden; reopening a visible bar keeps the current navigation.
        val isAlreadyVisible = isShowing()
        activity.startSearchMode()
        inputBoxController.setSearchMode(true)
        searchBinding.searchBar.editText.requestFocus()
        if (!isAlreadyVisible) {
            updateUpperLowerButton(false, false)
        }
        if (needShowSoftInput) {
            showSoftInput()
        }
    }

    fun showSoftInput() {
        // Waits for the next layout pass of the edit text, then requests the keyboard after a 200
        // ms delay.
        Views.onceGlobalLayoutListener(searchBinding.searchBar.editText) {
            SoftInputHelper.showSoftInputDelayed(
                activity,
                searchBinding.searchBar.editText,
                200,
                object : SoftInputHelper.Listener {
                    override fun onShow() {
                    }
                },
            )
        }
    }

    /**
     * Syncs the whole history starting from id 0, bound to activity DESTROY, with results
     * delivered on the main thread. The progress dialog is shown on subscribe and removed in
     * doFinally through cancelLoadChatLogs, whether the sync succeeds, fails or is disposed.
     */
    private fun subscribeLoadChatLog() {
        loadChatLogs(0)
            .compose(RxLifecycle.bindUntilEvent(activity.activityEventSubject, ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                BackupDialogFragment(
                    activity.getString(R.string.message_search_help_dialog, chatRoomName),
                    BackupDialogFragment.MODE_CHAT_LOG_SYNCHRONIZE,
                ).show(activity.layout.fragmentManager, BackupDialogFragment::class.java.name)
            }
            .doFinally { cancelLoadChatLogs() }
            .subscribe(ApiSingle.result(
                {
                    Tracker.track(ChatRoomSearchSyncDoneEvent)
                    RocketDialogUtils.showDialog(activity, activity.getString(R.string.message_search_help_synchronization_finish, chatRoomName))
                },
                {
                    RocketDialogUtils.showDialog(activity, activity.getString(R.string.message_payment_fail_for_unexpected))
                },
                { single -> _disposable = single },
            ))
    }

    /**
     * Can be called with nothing running, since each step is skipped when its disposable or
     * fragment is absent. dismissAllowingStateLoss removes the dialog even after the activity has
     * saved its state.
     */
    fun cancelLoadChatLogs() {
        _disposable?.let {
            if (!it.isDisposed) it.dispose()
            _disposable = null
        }
        (activity.layout.fragmentManager.findFragmentByTag(BackupDialogFragment::class.java.name) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    /**
     * Read from the activity on every access, so it follows the room the activity currently holds.
     */
    private val chatId: Long
        get() = activity.getChatRoom().id

    /**
     * Resolved from AppModuleAccessor on each access rather than stored.
     */
    private val chatLogLoader: ChatLogLoader
        get() = AppModuleAccessor.chatLogLoader

    private val chatRoomName: String
        get() = activity.getChatRoom().name

    private val searchChatLogIdUseCase: SearchChatLogIdUseCase
        get() = AppModuleAccessor.searchChatLogIdUseCase

    private val searchText: String
        get() = searchBinding.searchBar.text

    private fun updateLowerButton(isLowerButtonEnabled: Boolean) {
        lowerButton.isEnabled = isLowerButtonEnabled
    }

    private fun updateUpperButton(isUpperButtonEnabled: Boolean) {
        upperButton.isEnabled = isUpperButtonEnabled
    }

    /**
     * Upper is set first, then lower; the two flags are independent.
     */
    private fun updateUpperLowerButton(isUpperButtonEnabled: Boolean, isLowerButtonEnabled: Boolean) {
        updateUpperButton(isUpperButtonEnabled)
        updateLowerButton(isLowerButtonEnabled)
    }

    companion object {
        /**
         * The L suffix makes the product a Long: 1,073,741,824 bytes.
         */
        private const val MIN_AVAILABLE_STORAGE = 1024 * 1024 * 1024L // 1GB
    }
}
