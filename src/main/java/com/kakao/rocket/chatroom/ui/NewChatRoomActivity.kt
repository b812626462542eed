/*
 * Connects a chat room screen to four view models: the main, search, backup and layer ones. Each
 * observe override first calls observeBaseViewModel where one applies, then starts one coroutine
 * per flow inside repeatOnCreated. Collector classes and top-level functions receive this activity
 * and update its views. Profile consult events reach it through EventBus on the main thread and
 * are handled in lifecycleScope, so their work is cancelled when the activity is destroyed.
 */
package com.kakao.rocket.chatroom.ui

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.ui.controller.chat.ChatToolController
import com.kakao.rocket.ui.controller.chat.InputBoxController
import com.kakao.rocket.ui.layout.KeyboardDetectorLayout
import com.kakao.rocket.ui.picker.extension.scrollToCenter
import com.kakao.rocket.util.RocketDialogUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

/**
 * The chat room screen on NewChatRoomViewModel: the same body as ChatRoomActivity
 * (BaseChatRoomActivity), with the view models' flows collected by the collectors beside it.
 */
class NewChatRoomActivity : Hilt_NewChatRoomActivity() {

    public override val viewModel: NewChatRoomViewModel by viewModels()
    internal override val searchViewModel: NewChatRoomSearchViewModel by viewModels()
    internal override val backupViewModel: NewChatRoomBackupViewModel by viewModels()

    internal var isInitialized: Boolean = false

    /**
     * Built lazily, so binding must be ready before the first access.
     */
    internal override val inputBoxController by lazy { InputBoxController(this, binding, InputBoxListener(this)) }
    /**
     * Before a tool sends, the controller asks chatToolSendable, which suspends on
     * viewModel.checkSendable.
     */
    override val chatToolController by lazy { ChatToolController(this) { chatToolSendable() } }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatService.StompProfileConsultReceivedEvent) = lifecycleScope.launch {
        handleStompProfileConsult(this@NewChatRoomActivity, event)
    }

    override fun initSettingLayoutListener() {
        settingLayout.onItemClickListener = SettingItemClickListener(this)
    }

    override fun observeViewModel() {
        // Each collection gets its own child coroutine because a collect call suspends until its
        // flow ends, so running them in sequence would reach only the first.
        repeatOnCreated {
            launch { observeChatLogs() }
            // Here this is the coroutine scope from repeatOnCreated, not the activity that the
            // other calls pass.
            launch { observeSendingChatLogs(this) }
            launch { collectStateEvents() }
            launch { collectUiEvents() }
            launch { observeChatLogClickEvents(this@NewChatRoomActivity) }
            launch { observeToolbarMode(this@NewChatRoomActivity) }
            launch { observeUserLastSeenLogId() }
            launch { observeWritingMessage(this@NewChatRoomActivity) }
            launch { observeStompEvents() }
        }
    }

    override fun observeLayerViewModel() {
        // The shared base observation is set up before the layer-specific collectors start.
        observeBaseViewModel(layerViewModel)
        repeatOnCreated {
            launch { AddFriendMessageViewStateCollector(this@NewChatRoomActivity).collect() }
            launch { MemoViewStateCollector(this@NewChatRoomActivity).collect() }
            launch { QuickViewStateCollector(this@NewChatRoomActivity).collect() }
        }
    }

    override fun observeSearchViewModel() {
        observeBaseViewModel(searchViewModel)
        repeatOnCreated {
            launch { collectUpperBtnStatus() }
            launch { LowerButtonStatusCollector(this@NewChatRoomActivity).collect() }
            launch { collectCurrentChatLogId() }
        }
    }

    override fun observeBackupViewModel() {
        observeBaseViewModel(backupViewModel)
        repeatOnCreated {
            launch { BackupStatusCollector(this@NewChatRoomActivity).collect() }
            launch { BackupCompletedStatusCollector(this@NewChatRoomActivity).collect() }
        }
    }

    /**
     * Opens at the last-read marker when the loaded logs hold one, otherwise at the newest log.
     */
    internal fun scrollToLastReadChatLog() {
        // For logs [text, text, LastRead, text] this gives 2; only the first marker counts, and a
        // missing marker gives -1, which leads to scrollToBottom.
        val position = chatLogAdapter.getChatLogList().indexOfFirst { it.chatMessageType == ChatMessageType.LastRead }
        if (position >= 0) {
            // Posting queues the scroll behind work already waiting on the list's message queue,
            // so it runs after that work rather than immediately.
            binding.newChatLogList.post {
                binding.newChatLogList.scrollToCenter(position, false)
            }
        } else {
            scrollToBottom()
        }
    }

    /**
     * The room is gone on the server: it is deleted here too and the screen closes, as for a room
     * removed by another manager.
     */
    internal fun showChatRoomDeletedDialog() {
        RocketDialogUtils.showDialog(
            this,
            getString(R.string.chat_room_delete_by_other_manager),
            null,
            {
                // The local room is deleted before finish, and cancelable is false, so confirming
                // is the only way out of the dialog.
                viewModel.deleteChatRoom()
                finish()
            },
            cancelable = false,
        )
    }

    /**
     * Unlike the controllers, this listener is created eagerly when the activity is constructed.
     */
    internal override val keyboardDetectListener: KeyboardDetectorLayout.OnKeyboardDetectListener = KeyboardDetectListener(this)

    private suspend fun chatToolSendable(): Boolean {
        return viewModel.checkSendable()
    }

}
