/*
 * Shows a radio list of assignees or labels for chat rooms and either returns the picked item to
 * the caller (GET) or applies it to the given rooms (SET). The companion intent builders put the
 * select data type, action type, room ids, the current item id and existing label ids into extras.
 * parseIntent copies these into the view model before the first load, so later handlers can branch
 * on VM.dataType and VM.actionType. onCreate wires pull-to-refresh, list clicks, the first load
 * and a collector of VM.uiState, which hands each state to a handler. The handler for Done states
 * packs result extras and finishes the activity, while the snackBar field carries one error banner
 * across states.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityChatRoomRadioSelectBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.setTextGravity
import com.kakao.rocket.extension.setTop
import com.kakao.rocket.extension.visible
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel.RadioUiState
import com.kakao.rocket.v3.ui.viewmodel.SetAssigneeMultipleResultContainer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Besides the list screen it also owns the search action view, whose queries go to
 * VM.getSearchResult.
 */
class ChatRoomRadioSelectActivity : Hilt_ChatRoomRadioSelectActivity(), SkipLoadingOnApiCall {
    companion object {
        /**
         * Extras keys written by the intent builders below and read back only in parseIntent, so a
         * renamed key must change in both places.
         */
        private const val KEY_SELECT_DATA_TYPE = "KEY_SELECT_DATA_TYPE"
        private const val KEY_ACTION_TYPE = "KEY_ACTION_TYPE"
        private const val KEY_CHAT_ROOM_ID_LIST = "KEY_CHAT_ROOM_ID_LIST"
        private const val KEY_CHAT_ROOM_LABEL_IDS = "KEY_CHAT_ROOM_LABEL_IDS"
        private const val KEY_ORIGINAL_ITEM_ID = "KEY_ORIGINAL_ITEM_ID"

        /**
         * Wraps the single room id in a one-element array so parseIntent reads room ids under one
         * key for every kind of intent.
         */
        fun intentForSetAssigneeSingle(context: Context, chatRoomId: Long, assigneeId: Long): Intent {
            return Intent(context, ChatRoomRadioSelectActivity::class.java).apply {
                putExtra(
                    KEY_SELECT_DATA_TYPE,
                    ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_SINGLE,
                )
                putExtra(KEY_ACTION_TYPE, ChatRoomRadioSelectViewModel.ActionType.SET)
                putExtra(KEY_ORIGINAL_ITEM_ID, assigneeId)
                putExtras(
                    Bundle().apply {
                        putLongArray(KEY_CHAT_ROOM_ID_LIST, longArrayOf(chatRoomId))
                    },
                )
            }
        }

        /**
         * GET intents carry no room id list, so parseIntent falls back to longArrayOf(0) and
         * VM.chatRoomIds becomes [0].
         */
        fun intentForGetAssignee(context: Context, assigneeId: Long): Intent {
            return Intent(context, ChatRoomRadioSelectActivity::class.java).apply {
                putExtra(
                    KEY_SELECT_DATA_TYPE,
                    ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_SINGLE,
                )
                putExtra(KEY_ACTION_TYPE, ChatRoomRadioSelectViewModel.ActionType.GET)
                putExtra(KEY_ORIGINAL_ITEM_ID, assigneeId)
            }
        }

        /**
         * Carries no original item id; parseIntent leaves VM.currSelectedItemId unset for
         * ASSIGNEE_MULTIPLE.
         */
        fun intentForSetAssigneeMultiple(context: Context, chatRoomIds: LongArray): Intent {
            return Intent(context, ChatRoomRadioSelectActivity::class.java).apply {
                putExtra(
                    KEY_SELECT_DATA_TYPE,
                    ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_MULTIPLE,
                )
                putExtra(KEY_ACTION_TYPE, ChatRoomRadioSelectViewModel.ActionType.SET)
                putExtras(
                    Bundle().apply {
                        putLongArray(KEY_CHAT_ROOM_ID_LIST, chatRoomIds)
                    },
                )
            }
        }

        /**
         * The label id becomes VM.currSelectedItemId in parseIntent, defaulting to 0 if absent.
         */
        fun intentForGetLabel(context: Context, labelId: Long): Intent {
            return Intent(context, ChatRoomRadioSelectActivity::class.java).apply {
                putExtra(
                    KEY_SELECT_DATA_TYPE,
                    ChatRoomRadioSelectViewModel.SelectDataType.LABEL,
                )
                putExtra(KEY_ACTION_TYPE, ChatRoomRadioSelectViewModel.ActionType.GET)
                putExtra(KEY_ORIGINAL_ITEM_ID, labelId)
            }
        }

        /**
         * labelIds are the labels already on the room; parseIntent turns them into a set, so
         * duplicates such as [3, 3, 5] collapse to {3, 5}.
         */
        fun intentForSetLabel(context: Context, chatRoomId: Long, labelIds: LongArray): Intent {
            return Intent(context, ChatRoomRadioSelectActivity::class.java).apply {
                putExtra(
                    KEY_SELECT_DATA_TYPE,
                    ChatRoomRadioSelectViewModel.SelectDataType.LABEL,
                )
                putExtra(KEY_ACTION_TYPE, ChatRoomRadioSelectViewModel.ActionType.SET)
                putExtras(
                    Bundle().apply {
                        putLongArray(KEY_CHAT_ROOM_ID_LIST, longArrayOf(chatRoomId))
                        putLongArray(KEY_CHAT_ROOM_LABEL_IDS, labelIds)
                    },
                )
            }
        }
    }

    /**
     * Overrides the base class's view model member; this activity sets the view model's fields
     * directly in parseIntent and the click callback.
     */
    override val VM by plusViewModels<ChatRoomRadioSelectViewModel>()
    /**
     * Inflated on first access, which is setContentView in onCreate; every later VB use shares
     * this one binding.
     */
    private val VB by lazy {
        ActivityChatRoomRadioSelectBinding.inflate(layoutInflater)
    }

    /**
     * The single error banner; null means none exists, and showOrHideError is the only place that
     * creates, reuses or clears it.
     */
    private var snackBar: Snackbar? = null

    /**
     * Stops the refresh indicator when the base error popup is cancelled, because no new UI state
     * may arrive to turn it off.
     */
    override fun onCancelRedirectionErrorPopup() {
        super.onCancelRedirectionErrorPopup()
        VB.swipeContainer.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VB.root)
        // Must run before the loads and the collector below, since they and the state handlers
        // read the VM fields it sets.
        parseIntent()
        VB.swipeContainer.setOnRefreshListener {
            lifecycleScope.launch {
                // Pull-to-refresh reloads with false, while the first load in onCreate passes
                // true.
                VM.getOriginalItems(false)
            }
        }
        // Click callback stores the new id on the view model before calling setSelectedById, so
        // the id field is already current during that call.
        val adapter = ChatRoomRadioItemListAdapter(this) { newSelectedItemId, enableInfo ->
            lifecycleScope.launch {
                VM.currSelectedItemId = newSelectedItemId
                VM.setSelectedById(newSelectedItemId, enableInfo)
            }
        }.also {
            VB.recyclerView.adapter = it
        }
        // First load, started once per onCreate; results arrive through uiState, not as a return
        // value used here.
        lifecycleScope.launch {
            VM.getOriginalItems(true)
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts on each
            // return to STARTED, so states are not drawn while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels an unfinished handler when a newer state arrives.
                    VM.uiState.collectLatest {
                        when (it) {
                            is RadioUiState.Normal -> {
                                // A Normal state clears any error banner, stops the spinner and
                                // shows the list in place of the empty view before submitting
                                // items.
                                showOrHideError()
                                VB.swipeContainer.isRefreshing = false
                                showView(true)
                                adapter.submitList(it.list)
                            }
                            is RadioUiState.Empty -> handleEmptyState(it)
                            is RadioUiState.Error -> handleErrorState(it)
                            is RadioUiState.Loading -> handleLoadingState(it)
                            is RadioUiState.Done<*> -> handleDoneState(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses result extras by the data and action type set in parseIntent; a null payload in the
     * assignee branches returns RESULT_OK with no extras.
     */
    private fun handleDoneState(state: RadioUiState.Done<*>) {
        showOrHideError()
        when (VM.dataType) {
            ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_SINGLE -> {
                when (VM.actionType) {
                    ChatRoomRadioSelectViewModel.ActionType.GET -> {
                        if (state.data == null) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            Intent().apply {
                                // This bare cast smart-casts state.data for the following lines:
                                // for assignee GET the pair is id then name.
                                state.data as Pair<Long, String>
                                putExtra("keyAssigneeId", state.data.first)
                                putExtra("keyAssigneeName", state.data.second)
                            }.also {
                                setResult(Activity.RESULT_OK, it)
                                finish()
                            }
                        }
                    }
                    ChatRoomRadioSelectViewModel.ActionType.SET -> {
                        if (state.data == null) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            Intent().apply {
                                // For assignee SET the payload pair is read as name then email,
                                // unlike the id-then-name pair in GET.
                                state.data as Pair<String, String>
                                putExtra("EXTRA_ASSIGNEE_NAME", state.data.first)
                                putExtra("EXTRA_ASSIGNEE_EMAIL", state.data.second)
                            }.also {
                                setResult(Activity.RESULT_OK, it)
                                finish()
                            }
                        }
                    }
                }
            }
            ChatRoomRadioSelectViewModel.SelectDataType.LABEL -> {
                when (VM.actionType) {
                    ChatRoomRadioSelectViewModel.ActionType.GET -> {
                        Intent().apply {
                            // The label is put even when null, so the caller still gets RESULT_OK
                            // with a null label under keyLabel.
                            putExtra("keyLabel", state.data as ChatRoomLabel?)
                        }.also {
                            setResult(Activity.RESULT_OK, it)
                            finish()
                        }
                    }
                    // The payload is not read; the caller only gets the REGISTER edit type under
                    // KEY_TYPE.
                    ChatRoomRadioSelectViewModel.ActionType.SET -> {
                        val intent = Intent()
                        intent.putExtra("KEY_TYPE", ChatRoomLabelEditActivity.EditType.REGISTER)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_MULTIPLE -> {
                when (VM.actionType) {
                    ChatRoomRadioSelectViewModel.ActionType.GET -> {
                        // Returns without setting a result or finishing, so the activity stays
                        // open; no intent builder here makes this pairing.
                        return
                    }
                    ChatRoomRadioSelectViewModel.ActionType.SET -> {
                        if (state.data == null) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            (state.data as SetAssigneeMultipleResultContainer).also { container ->
                                Intent().apply {
                                    putExtra("keyAssigneeName", container.name)
                                    putExtra("keyAssigneeEmail", container.email)
                                    putExtra("keyChatRoomCount", container.cnt)
                                    putExtra("keyAssigneeId", container.assigneeId)
                                }.also {
                                    setResult(Activity.RESULT_OK, it)
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the empty view text: Data by data type, Search one shared message, Initial the empty
     * string.
     */
    private fun handleEmptyState(state: RadioUiState.Empty) {
        VB.swipeContainer.isRefreshing = false
        val msg = when (state) {
            RadioUiState.Empty.Data -> {
                when (VM.dataType) {
                    ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_SINGLE -> {
                        getString(R.string.chat_room_radio_assignee_empty_text)
                    }
                    ChatRoomRadioSelectViewModel.SelectDataType.LABEL -> {
                        getString(R.string.chat_room_radio_label_empty_text)
                    }
                    ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_MULTIPLE -> {
                        getString(R.string.chat_room_radio_assignee_empty_text)
                    }
                }
            }
            RadioUiState.Empty.Search -> {
                getString(R.string.chat_room_radio_search_result_empty_text)
            }
            // Because showView sets any non-null message, Initial blanks the empty view text while
            // still hiding the list.
            RadioUiState.Empty.Initial -> {
                ""
            }
        }
        showOrHideError()
        showView(false, msg)
    }

    /**
     * Every error stops the refresh spinner first, then the error type decides between toast,
     * dialog, banner or finish.
     */
    private fun handleErrorState(state: RadioUiState.Error) {
        VB.swipeContainer.isRefreshing = false
        when (state.type) {
            // Shows a toast only for a non-blank message, then returns RESULT_CANCELED and
            // finishes.
            ChatRoomRadioSelectViewModel.ErrorType.FINISH -> {
                state.message.apply {
                    if (isNotBlankOrNull()) {
                        toast(this)
                    } else
                        Unit
                }
                setResult(RESULT_CANCELED)
                finish()
            }
            ChatRoomRadioSelectViewModel.ErrorType.CONFIRM_MESSAGE -> {
                // Shows fixed text and ignores state.message.
                RocketDialogUtils.showDialog(this, this.getString(R.string.chat_room_radio_error_no_label_selected))
            }
            ChatRoomRadioSelectViewModel.ErrorType.INSTANT_MESSAGE -> {
                state.message.apply {
                    if (isNotBlankOrNull()) {
                        toast(this)
                    } else
                        Unit
                }
            }
            // A null message here reaches showOrHideError as null and dismisses the banner instead
            // of showing one.
            ChatRoomRadioSelectViewModel.ErrorType.STATE_MESSAGE -> {
                showOrHideError(state.message)
            }
            ChatRoomRadioSelectViewModel.ErrorType.UNKNOWN -> {
                showOrHideError(state.message)
            }
        }
    }

    /**
     * Ui loading turns the refresh spinner on; Api loading keeps it off; both clear the error
     * banner first.
     */
    private fun handleLoadingState(state: RadioUiState.Loading) {
        when (state) {
            RadioUiState.Loading.Ui -> {
                showOrHideError()
                VB.swipeContainer.isRefreshing = true
            }
            RadioUiState.Loading.Api -> {
                showOrHideError()
                VB.swipeContainer.isRefreshing = false
            }
        }
    }

    /**
     * Both type extras are required: a missing one makes the non-null cast throw, so every launch
     * must go through the companion builders.
     */
    private fun parseIntent() {
        val extras = intent.extras
        val type =
            (intent.getSerializableExtra(KEY_SELECT_DATA_TYPE) as ChatRoomRadioSelectViewModel.SelectDataType).also {
                VM.dataType = it
            }
        val act =
            (intent.getSerializableExtra(KEY_ACTION_TYPE) as ChatRoomRadioSelectViewModel.ActionType).also {
                VM.actionType = it
            }
        // Defaults to [0] when no room id list was passed, as with the GET builders.
        VM.chatRoomIds = extras?.getLongArray(KEY_CHAT_ROOM_ID_LIST) ?: longArrayOf(0)
        when (type) {
            ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_SINGLE -> {
                supportActionBar?.title = getString(R.string.label_chat_room_select_assignee_activity)
                VB.emptyView.text = getString(R.string.chat_room_radio_assignee_empty_text)
                // Preselects the assignee passed by the caller, or id 0 if none was given.
                VM.currSelectedItemId = intent.getLongExtra(KEY_ORIGINAL_ITEM_ID, 0)
            }
            ChatRoomRadioSelectViewModel.SelectDataType.LABEL -> {
                supportActionBar?.title = getString(R.string.label_chat_room_select_label_activity)
                VB.emptyView.text = getString(R.string.chat_room_radio_label_empty_text)
                // Label SET does not set a current selection; it passes the room's existing label
                // ids instead.
                if (act == ChatRoomRadioSelectViewModel.ActionType.SET) {
                    VM.alreadySetLabelIds = (extras?.getLongArray(KEY_CHAT_ROOM_LABEL_IDS) ?: longArrayOf()).toSet()
                } else {
                    VM.currSelectedItemId = intent.getLongExtra(KEY_ORIGINAL_ITEM_ID, 0)
                }
            }
            ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_MULTIPLE -> {
                supportActionBar?.title = getString(R.string.label_chat_room_select_assignee_activity)
                VB.emptyView.text = getString(R.string.chat_room_radio_assignee_empty_text)
            }
        }
        if (Intent.ACTION_SEARCH == intent.action) {
            intent.getStringExtra(SearchManager.QUERY)?.also { query ->
                Logger.d(query)
            }
        }
    }

    /**
     * Returns true so the menu is shown; the search view is wired before its hint is set.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_room_radio_select_menu, menu)
        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        setSearchListener(searchView)
        setSearchView(searchView)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            // Expands the search field on tap, then lets the base class handle the item as well.
            item.expandActionView()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setSearchListener(searchView: SearchView) {
        // Closing the search sends an empty query and returns true, marking the close as handled.
        searchView.setOnCloseListener {
            performSearch("")
            true
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                performSearch(query ?: "")
                // Returning false leaves SearchView's default submit handling in place after the
                // search is sent.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each text change starts its own search coroutine; no delay or merging is
                // applied.
                performSearch(newText ?: "")
                return true
            }
        })
    }

    private fun performSearch(query: String) {
        // Launched in lifecycleScope, so a pending search call is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            VM.getSearchResult(query)
        }
    }

    private fun setSearchView(searchView: SearchView) {
        // Int.MAX_VALUE lets the expanded field take the full toolbar width; the negative left
        // padding comes from Metrics.toPx(-8F).
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setPadding(Metrics.toPx(-8F), 0, 0, 0)
        when (VM.dataType) {
            ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_SINGLE -> {
                getString(R.string.chat_room_radio_assignee_search_hint)
            }
            ChatRoomRadioSelectViewModel.SelectDataType.LABEL -> {
                getString(R.string.chat_room_radio_label_search_hint)
            }
            ChatRoomRadioSelectViewModel.SelectDataType.ASSIGNEE_MULTIPLE -> {
                getString(R.string.chat_room_radio_assignee_search_hint)
            }
        }.also {
            searchView.queryHint = it
        }
    }

    // Shows the message in an indefinite snackbar at the top, or dismisses it when there is no message
    private fun showOrHideError(message: CharSequence? = null) {
        (
            if (message != null) {
                // let returns Unit whether or not setText runs, so the run branch makes a new
                // snackbar only when snackBar is null.
                snackBar?.let { sb ->
                    if (sb.isShownOrQueued) sb.setText(message)
                } ?: kotlin.run {
                    snackBar = Snackbar.make(VB.root, message, Snackbar.LENGTH_INDEFINITE)
                }
                // This chain yields Unit whenever snackBar exists, keeping the whole if-branch
                // non-null, so the dismissal below never runs for a non-null message.
                snackBar?.setTextGravity(Gravity.CENTER_HORIZONTAL)?.setTop()?.show()
            } else {
                // Only a null message reaches this null, which triggers the dismissal below.
                null
            }
            ) ?: kotlin.run {
            snackBar?.dismiss()
            // Clearing the field makes the next error build a fresh snackbar rather than reuse a
            // dismissed one.
            snackBar = null
        }
    }

    /**
     * Shows either the list or the empty view, never both.
     */
    private fun showView(isList: Boolean, emptyMsg: String? = null) {
        if (isList) {
            VB.recyclerView.visible()
            VB.emptyView.gone()
        } else {
            VB.recyclerView.gone()
            // A null message keeps the text set earlier, such as the type-specific text from
            // parseIntent.
            emptyMsg?.also { msg ->
                VB.emptyView.text = msg
            }
            VB.emptyView.visible()
        }
    }
}
