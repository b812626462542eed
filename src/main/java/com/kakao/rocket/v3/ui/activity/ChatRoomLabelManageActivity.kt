/*
 * Shows a list of chat room labels in one of two modes chosen by the launching intent: MANAGE, for
 * registering, editing and deleting labels, or CHATROOM, for the labels applied to one chat room.
 * onCreate reads the mode into the view model through parseIntent and wires the list, swipe and
 * add-button callbacks to view model calls. While the screen is STARTED it collects the view
 * model's flows to drive the empty view, list, refresh spinner, toasts and an error snackbar.
 * Child screens open through one result launcher, which reloads the labels whenever they return.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityChatRoomLabelManageBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.setTextGravity
import com.kakao.rocket.extension.setTop
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visible
import com.kakao.rocket.tracker.ChatRoomLabelBackClickEvent
import com.kakao.rocket.tracker.ChatRoomLabelEditClickEvent
import com.kakao.rocket.tracker.ChatRoomLabelDeleteClickEvent
import com.kakao.rocket.tracker.ChatRoomLabelAddNewClickEvent
import com.kakao.rocket.tracker.ChatRoomLabelPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelManageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatRoomLabelManageActivity : Hilt_ChatRoomLabelManageActivity(), SkipLoadingOnApiCall {

    /**
     * Clears the swipe indicator after the parent's handling, so a cancelled error popup does not
     * leave the spinner running.
     */
    override fun onCancelRedirectionErrorPopup() {
        super.onCancelRedirectionErrorPopup()
        VB.swipeContainer.isRefreshing = false
    }

    override val VM: ChatRoomLabelManageViewModel by plusViewModels()
    /**
     * Inflated on first use, and the same instance is passed to setContentView, so every VB
     * reference reaches the views on screen.
     */
    internal val VB by lazy { ActivityChatRoomLabelManageBinding.inflate(layoutInflater) }

    /**
     * Holds the single error snackbar between showOrHideError calls, and is null when no error is
     * shown.
     */
    private var snackBar: Snackbar? = null

    // Reloads the labels whenever the edit/select screen returns
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleScope.launch {
            // The reload runs on every return, including a cancelled one. The toast needs both
            // RESULT_OK and a REGISTER value under this class's KEY_TYPE key in the returned data.
            VM.getChatRoomLabels(showApiLoading = true)
            if (result.resultCode == RESULT_OK) {
                if (result.data?.getSerializableExtra(KEY_TYPE) == ChatRoomLabelEditActivity.EditType.REGISTER) {
                    showInstantMessage(R.string.chat_room_label_added)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            // Page views are tracked only in MANAGE mode.
            if (VM.manageType == ManageType.MANAGE) {
                Tracker.trackWithProfileId(ChatRoomLabelPage)
            }
        }
        setContentView(VB.root)
        // Sets VM.manageType and, in CHATROOM mode, VM.chatRoomId, which the callbacks and
        // collectors below read.
        parseIntent()

        // The edit callback does nothing in CHATROOM mode, so only MANAGE mode can open the edit
        // screen.
        val adapter = ChatRoomLabelListAdapter(
            editLabel@{ labelId ->
                if (VM.manageType == ManageType.CHATROOM) return@editLabel

                Tracker.track(ChatRoomLabelEditClickEvent)
                // A null name, for an id that the view model cannot resolve, shows the
                // unknown-error toast instead of opening the editor.
                VM.getLabelName(labelId)?.let { name ->
                    activityLauncher.launch(ChatRoomLabelEditActivity.getIntentForEdit(this, labelId, name))
                } ?: showInstantMessage(R.string.error_message_for_unknown_error)
            },
            onDeleteClick = { labelId ->
                if (VM.manageType == ManageType.MANAGE) {
                    Tracker.track(ChatRoomLabelDeleteClickEvent)
                    // MANAGE mode asks for confirmation first, with the label name in quotes ahead
                    // of the description text.
                    RocketDialogUtils.showTwoButtonDialog(
                        this,
                        "'${VM.getLabelName(labelId)}' ${getString(R.string.chat_room_delete_label_dialog_desc)}",
                        ok = {
                            lifecycleScope.launch {
                                VM.deleteChatRoomLabel(labelId)
                            }
                        },
                        cancelable = true
                    )
                } else {
                    // CHATROOM mode deletes at once, without a dialog.
                    lifecycleScope.launch {
                        VM.deleteChatRoomLabel(labelId)
                    }
                }
            }
        )

        VB.labelList.adapter = adapter

        // Pull-to-refresh skips the API loading overlay; the swipe indicator shows progress
        // through uiLoadingState.
        VB.swipeContainer.setOnRefreshListener {
            lifecycleScope.launch {
                VM.getChatRoomLabels(showApiLoading = false)
            }
        }

        VB.addBtn.onClick {
            if (VM.manageType == ManageType.MANAGE) {
                Tracker.track(ChatRoomLabelAddNewClickEvent)
                // Registration past the view model's limit shows a dialog with
                // maxRegisteredLabelCount instead of opening the register screen.
                if (VM.isLabelRegisterAble()) {
                    activityLauncher.launch(ChatRoomLabelEditActivity.getIntentForRegister(this))
                } else {
                    RocketDialogUtils.showDialog(this, getString(R.string.chat_room_total_label_count_cannot_exceed_n, VM.maxRegisteredLabelCount))
                }
            } else {
                // 'label add' menu on chat room label manage page
                if (VM.isLabelAddable()) {
                    // Passes the ids of the labels currently shown to the selection screen; for
                    // example, labels with ids 3 and 7 become [3, 7].
                    val labelList = VM.chatRoomLabelEntityList.value.map {
                        it.id
                    }.toLongArray()
                    activityLauncher.launch(ChatRoomRadioSelectActivity.intentForSetLabel(this, chatRoomId = VM.chatRoomId, labelList))
                } else {
                    RocketDialogUtils.showDialog(this, getString(R.string.chat_room_total_label_count_cannot_exceed_n, VM.maxAddedLabelCountToChatroom))
                }
            }
        }

        lifecycleScope.launch {
            // The collectors start each time the screen reaches STARTED and are cancelled when it
            // stops, so the load below also runs again on every return to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Initial clears the text, and NoData picks its text by mode; in both cases
                    // the empty layout is shown.
                    VM.emptyState.collectLatest { state ->
                        when (state) {
                            ChatRoomLabelManageViewModel.EmptyState.Initial -> {
                                VB.emptyView.text = null
                            }
                            ChatRoomLabelManageViewModel.EmptyState.NoData -> {
                                when (VM.manageType) {
                                    ManageType.MANAGE -> VB.emptyView.setText(R.string.chat_room_label_no_registered_labels)
                                    ManageType.CHATROOM -> VB.emptyView.setText(R.string.chat_room_label_no_applied_labels)
                                }
                            }
                        }
                        showEmptyLayout()
                    }
                }
                launch { VM.getChatRoomLabels(showApiLoading = true) }
                launch {
                    VM.chatRoomLabelEntityList.collectLatest { labelEntityList ->
                        if (labelEntityList.isEmpty()) {
                            showEmptyLayout()
                        } else {
                            showListView()
                            adapter.submitList(labelEntityList)
                        }
                    }
                }

                launch {
                    VM.uiLoadingState.collectLatest { isLoading ->
                        VB.swipeContainer.isRefreshing = isLoading
                    }
                }
                launch {
                    // Any other state maps to 0, which is never a valid resource id, so it shows
                    // no toast.
                    VM.removeSuccess.collectLatest { state ->
                        @StringRes
                        val stringRes = when (state) {
                            ChatRoomLabelManageViewModel.UiState.RemoveSuccess -> R.string.chat_room_label_removed
                            ChatRoomLabelManageViewModel.UiState.RemoveFail -> R.string.error_message_for_unknown_error
                            else -> 0
                        }

                        if (stringRes != 0) {
                            showInstantMessage(stringRes)
                        }
                    }
                }
                launch {
                    // A null message dismisses the snackbar.
                    VM.message.collectLatest { message ->
                        showOrHideError(message)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back presses are tracked only in MANAGE mode, and default handling follows in every
        // case.
        if (item.itemId == android.R.id.home && VM.manageType == ManageType.MANAGE) {
            Tracker.track(ChatRoomLabelBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun parseIntent() {
        // The cast throws when the intent has no KEY_TYPE, so the screen must be started through
        // getIntentForAll or getIntentForChatRoom.
        val manageType = intent.getSerializableExtra(KEY_TYPE) as ManageType
        VM.manageType = manageType

        when (manageType) {
            ManageType.MANAGE -> {
                VB.addBtn.text = getString(R.string.chat_room_label_setting_register_new_label)
                supportActionBar?.title = getString(R.string.label_chat_room_label_manage_activity)
            }
            ManageType.CHATROOM -> {
                VB.addBtn.text = getString(R.string.chat_room_add_new_label)
                supportActionBar?.title = "${getString(R.string.chat_room_label)} (${intent.getStringExtra(KEY_CHAT_ROOM_NAME)})"
                // The default of -1 marks a missing chat room id.
                val chatRoomId = intent.getLongExtra(KEY_CHAT_ROOM_ID, -1)
                if (chatRoomId == -1L) {
                    showInstantMessage(R.string.error_message_for_unknown_error)
                    finish()
                }
                VM.chatRoomId = chatRoomId
            }
        }

        // The add button is enabled only after its mode-specific text is set.
        VB.addBtn.isEnabled = true
    }

    internal fun showEmptyLayout() {
        VB.labelList.gone()
        VB.emptyView.visible()
    }

    internal fun showInstantMessage(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    internal fun showListView() {
        VB.emptyView.gone()
        VB.labelList.visible()
    }

    /**
     * Shows the message in an indefinite snackbar at the top, or dismisses the snackbar when there is no message.
     */
    internal fun showOrHideError(message: CharSequence? = null) {
        // An existing snackbar that is shown or queued gets the new text. A new one is built only
        // when none is held. Every non-null message then reapplies centred text and top placement
        // and calls show.
        message?.let {
            snackBar?.run {
                if (isShownOrQueued) setText(it)
            } ?: run {
                snackBar = Snackbar.make(VB.root, it, Snackbar.LENGTH_INDEFINITE)
            }
            snackBar?.setTextGravity(Gravity.CENTER_HORIZONTAL)?.setTop()?.show()
        } ?: run {
            // Dropping the reference makes the next message build a fresh snackbar.
            snackBar?.dismiss()
            snackBar = null
        }
    }

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_CHAT_ROOM_NAME = "KEY_CHAT_ROOM_NAME"
        private const val KEY_CHAT_ROOM_ID = "KEY_CHAT_ROOM_ID"

        /**
         * MANAGE mode needs no chat room extras.
         */
        fun getIntentForAll(context: Context): Intent {
            return Intent(context, ChatRoomLabelManageActivity::class.java).apply {
                putExtra(KEY_TYPE, ManageType.MANAGE)
            }
        }

        /**
         * The name feeds the action bar title, and the id is stored in VM.chatRoomId.
         */
        fun getIntentForChatRoom(context: Context, chatRoomName: String, chatRoomId: Long): Intent {
            return Intent(context, ChatRoomLabelManageActivity::class.java).apply {
                putExtra(KEY_TYPE, ManageType.CHATROOM)
                putExtra(KEY_CHAT_ROOM_NAME, chatRoomName)
                putExtra(KEY_CHAT_ROOM_ID, chatRoomId)
            }
        }
    }

    /**
     * Enum values are serializable, so putExtra carries them and parseIntent reads them back with
     * getSerializableExtra.
     */
    enum class ManageType {
        MANAGE,
        CHATROOM
    }
}
