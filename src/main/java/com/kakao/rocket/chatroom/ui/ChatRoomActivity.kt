/*
 * Builds the newer chat room screen from its three view models and two controllers. It starts each
 * view model's observers as child coroutines inside repeatOnCreated, and passes profile consult
 * events from the event bus to a suspending handler. The companion builds launch intents that pick
 * this screen or the activity of the same name in com.kakao.rocket.ui.activity, either by a
 * preference flag or by the caller, with the same profile and chat room extras. The file also
 * holds shared size, layout and intent extra constants.
 */
package com.kakao.rocket.chatroom.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.ui.controller.chat.ChatToolController
import com.kakao.rocket.ui.controller.chat.InputBoxController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

/**
 * The chat room on ChatRoomViewModel. Its body is BaseChatRoomActivity's; here are its view models,
 * listeners and the collectors typed to this screen.
 */
class ChatRoomActivity : Hilt_ChatRoomActivity() {

    /**
     * viewModels() creates each view model on first access and keeps it across configuration
     * changes, so the observers below survive rotation without re-creating state.
     */
    public override val viewModel: ChatRoomViewModel by viewModels()
    internal override val searchViewModel: ChatRoomSearchViewModel by viewModels()
    internal override val backupViewModel: ChatRoomBackupViewModel by viewModels()

    /**
     * lazy delays building the controller to its first use, so binding is read then rather than
     * while the activity object is being constructed.
     */
    internal override val inputBoxController by lazy { InputBoxController(this, binding, ChatRoomInputBoxListener(this)) }
    /**
     * The lambda calls viewModel.getAiMode() each time the controller asks, so the controller sees
     * the current AI mode instead of a value fixed at creation.
     */
    override val chatToolController by lazy { ChatToolController(this) { viewModel.getAiMode() } }

    /**
     * The bus calls this on the main thread; launching in lifecycleScope lets the suspending
     * handler run there and ties it to the activity's lifecycle. The launched Job is the return
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatService.StompProfileConsultReceivedEvent) = lifecycleScope.launch {
        handleStompProfileConsult(event)
    }

    override fun initSettingLayoutListener() {
        settingLayout.onItemClickListener = ChatRoomSettingItemClickListener(this)
    }

    override fun observeViewModel() {
        // Each launch runs its collector concurrently in the scope repeatOnCreated provides.
        // Unlike the others, the sending chat logs job receives that scope as an argument.
        repeatOnCreated {
            launch { ChatLogsCollectionJob(this@ChatRoomActivity)() }
            launch { SendingChatLogsCollectionJob(this@ChatRoomActivity)(this) }
            launch { ChatRoomStateEventObserver(this@ChatRoomActivity).observe() }
            launch { ChatRoomUiEventObserver(this@ChatRoomActivity).observe() }
            launch { observeChatLogClickEvents(this@ChatRoomActivity) }
            launch { collectToolbarModes() }
            launch { UserLastSeenLogIdCollectionJob(this@ChatRoomActivity)() }
            launch { collectWritingMessages() }
            launch { StompStateCollectionJob(this@ChatRoomActivity)() }
        }
    }

    override fun observeLayerViewModel() {
        // The shared observation from observeBaseViewModel is set up first, then the observers
        // specific to this screen.
        observeBaseViewModel(layerViewModel)
        repeatOnCreated {
            launch { AddFriendMessageObserver(this@ChatRoomActivity).observe() }
            launch { MemoViewObserver(this@ChatRoomActivity).observe() }
            launch { QuickViewObserver(this@ChatRoomActivity).observe() }
        }
    }

    override fun observeSearchViewModel() {
        observeBaseViewModel(searchViewModel)
        repeatOnCreated {
            launch { SearchUpperBtnStatusObserver(this@ChatRoomActivity).observe() }
            launch { LowerButtonObserver(this@ChatRoomActivity).observe() }
            launch { SearchChatLogIdObserver(this@ChatRoomActivity).observe() }
        }
    }

    override fun observeBackupViewModel() {
        observeBaseViewModel(backupViewModel)
        repeatOnCreated {
            launch { BackupStatusObserver(this@ChatRoomActivity).observe() }
            launch { CompletedBackupObserver(this@ChatRoomActivity).observe() }
        }
    }

    internal override val keyboardDetectListener = ChatRoomKeyboardDetectListener(this)

    companion object {
        fun newIntent(
            context: Context,
            profileId: Long,
            chatId: Long,
            chatLogId: Long? = null,
            fromGlobalSearch: Boolean = false
        ): Intent {
            // Example: with the flag on, a caller passing chatLogId 42 opens this class; with it
            // off, the same four extras go to the legacy activity.
            if (PreferenceAccessor.pfAppPreference.newChatRoomFeatureFlag) {
                return Intent(context, ChatRoomActivity::class.java)
                    .putExtra(StringKeySet.profile_id, profileId)
                    .putExtra(StringKeySet.chatRoomId, chatId)
                    .putExtra("chatLogId", chatLogId)
                    .putExtra("fromSearch", fromGlobalSearch)
            }
            return Intent(context, com.kakao.rocket.ui.activity.ChatRoomActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra(StringKeySet.chatRoomId, chatId)
                .putExtra("chatLogId", chatLogId)
                .putExtra("fromSearch", fromGlobalSearch)
        }

        // Here the caller's isNew decides the target, not the preference flag. These intents carry
        // only the profile and chat room ids.
        fun newIntent(context: Context, profileId: Long, chatId: Long, isNew: Boolean): Intent {
            if (isNew) {
                return Intent(context, ChatRoomActivity::class.java)
                    .putExtra(StringKeySet.profile_id, profileId)
                    .putExtra(StringKeySet.chatRoomId, chatId)
            }
            return Intent(context, com.kakao.rocket.ui.activity.ChatRoomActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra(StringKeySet.chatRoomId, chatId)
        }
    }

}

/**
 * 1024 * 1024 * 1024 = 1,073,741,824 bytes, one GiB; the L suffix makes the constant a Long.
 */
const val CHAT_ROOM_SYNC_AVAILABLE_SPACE_SIZE = 1024 * 1024 * 1024L

// 30 MB
const val CHAT_MAX_FILE_SIZE = 30 * 1024 * 1024L

const val MEMO_MARGIN = 25
const val TITLE_ICONS_WIDTH = 48
const val EXTRA_IS_LEAVE_ERROR = "is_leave_error"
