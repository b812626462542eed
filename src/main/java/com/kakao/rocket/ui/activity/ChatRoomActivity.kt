package com.kakao.rocket.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.Chat
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.hasDeactivatedTalkUser
import com.kakao.rocket.chat.useAi
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.di.ChatRoomActivityModule
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BackupManager
import com.kakao.rocket.manager.ChatLogController
import com.kakao.rocket.manager.ChatLogDataUpdatedEvent
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.rocket.manager.MarkAsReadManager
import com.kakao.rocket.manager.SendingLogManager
import com.kakao.rocket.message.UploadMediaManager
import com.kakao.rocket.model.Manager
import com.kakao.rocket.ui.layout.ChatRoomLayout
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.domain.repository.isSuccess
import com.kakao.rocket.v4.Error
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The legacy chat room: one room of one profile, drawn by ChatRoomLayout. Its split pieces
 * (ChatRoomActivity*.kt, RequestChatRoomLabels.kt, ...) extend it in this package.
 */
class ChatRoomActivity : BaseActivity<ChatRoomLayout>(), ChatRoomLayout.Listener {

    @Inject
    lateinit var sendingLogManager: SendingLogManager

    @Inject
    lateinit var chatLogController: ChatLogController

    @Inject
    lateinit var backupManager: BackupManager

    /**
     * Scoped to this room's component: requests the room with isEnterChatRoom=true.
     */
    @Inject
    lateinit var apiGetChatByEnterChatRoom: Single<ChatRoom>

    @Inject
    lateinit var markAsReadManager: MarkAsReadManager

    @Inject
    lateinit var clipboardManager: ClipboardManager

    @Inject
    lateinit var uploadMediaManager: UploadMediaManager

    @JvmField
    var profileId: Long = 0L

    @JvmField
    var chatId: Long = 0L

    val chatRoomId: Long
        get() = chatId

    /**
     * Starts from the cached room (or one built from the intent's flags) until the server's copy
     * arrives.
     */
    @JvmField
    var chatRoom: ChatRoom = ChatRoom()

    /**
     * Null when no manager's id matches the room's assignee.
     */
    var assignedManager: Manager? = null
    var labels: List<ChatRoomLabel> = emptyList()

    /**
     * Null until the consult settings are loaded; a null consult does not block sending.
     */
    var profileConsult: PfProfileConsult? = null

    val chatRoomExtraViewEntity: ChatRoomExtraViewEntity
        get() = ChatRoomExtraViewEntity(
            name = chatRoom.name,
            memo = chatRoom.memo,
            isStarred = chatRoom.isStarred,
            isBlocked = chatRoom.isBlocked,
            isDone = chatRoom.isDone,
            talkUser = chatRoom.talkUser,
            // A placeholder is shown when no manager is assigned.
            assigneeString = assignedManager?.name ?: getString(R.string.chat_room_no_assignee),
            // The last label is shown; the count leaves that one out and is empty below two labels.
            labelString = labels.lastOrNull()?.name ?: getString(R.string.chat_room_no_labels),
            labelCountString = if (labels.size < 2) "" else getString(R.string.chat_room_label_with_count, labels.size - 1)
        )

    /**
     * Enabled only while the layout has something to close (settings, chat tool, search).
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            layout.handleBackPressed()
            updateBackPressedCallback()
        }
    }

    override val useEdgeToEdgeInterop: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        profileId = intent.getLongExtra(StringKeySet.profile_id, 0L)
        chatId = intent.getLongExtra(StringKeySet.chatRoomId, 0L)
        // The component is built per room, so its scoped objects belong to this room only.
        GlobalApplication.getInstance().appComponent.getChatRoomComponentBuilder()
            .chatRoomActivityModule(ChatRoomActivityModule(profileId, chatId))
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)

        chatRoom = ChatRoomDataManager[chatId] ?: ChatRoom(
            id = chatId,
            profileId = profileId,
            isFriend = intent.getBooleanExtra(EXTRA_IS_FRIEND, false),
            isUserLeft = intent.getBooleanExtra(EXTRA_IS_USER_LEFT, false)
        )

        ChatRoomEdgeToEdge.install(this, layout)
        layout.setListener(this)
        layout.setOnBackPressedStateChangeListener { updateBackPressedCallback() }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        layout.updateViews(chatRoomExtraViewEntity)

        addToDispose(
            apiGetChatByEnterChatRoom
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chat ->
                    // Only a changed block state is taken over and told to the room list.
                    if (chat.isBlocked != chatRoom.isBlocked) {
                        chatRoom.isBlocked = chat.isBlocked
                        EventBus.getDefault().post(InitCheckBlockChangedEvent(chatRoom))
                        layout.updateViews(chatRoomExtraViewEntity)
                    }
                }, { Logger.e(it) })
        )

        lifecycleScope.launch {
            loadProfileConsult()
            layout.setAiFlag(profileConsult.useAi(), chatRoom.aiFlag)
            loadExtraInfo(true)
        }
    }

    override fun onDestroy() {
        GlobalApplication.removeChatRoomActivity(this)
        markAsReadManager.onDestroy(false)
        super.onDestroy()
    }

    private suspend fun loadProfileConsult() {
        val result = PlusFriendApiResult.create {
            rocketApi.getChatsConsultByResponse(profileId)
        }.execute()
        if (result.isSuccess()) {
            profileConsult = (result as PlusFriendApiResult.Success<PfProfileConsult>).body
        }
    }

    fun getProfileId(): Long = profileId

    fun getChatRoom(): ChatRoom = chatRoom

    /**
     * The room id as the notification code compares it (see
     * GlobalApplication.isCurrentVisibleChatRoom).
     */
    fun getChatIdHashCode(): Long = chatId

    fun updateBackPressedCallback() {
        onBackPressedCallback.isEnabled = layout.shouldHandleBackPressed()
    }

    fun moveScrollToBottom() {
        layout.moveScrollToBottom()
    }

    fun startSearchMode() {
        layout.setSearchMode(true)
        updateBackPressedCallback()
    }

    fun finishSearchMode() {
        layout.setSearchMode(false)
        updateBackPressedCallback()
    }

    fun commonApiErrorProcess(apiException: ApiException) {
        layout.processApiException(apiException)
    }

    /**
     * A room whose consult is off, or whose talk user has left the service, takes no message.
     */
    suspend fun checkPossibleSending(): Boolean {
        if (profileConsult?.isConsultFlag == false) {
            RocketDialogUtils.showDialog(this, getString(R.string.chat_log_sending_error_because_not_used))
            return false
        }
        if (chatRoom.hasDeactivatedTalkUser) {
            RocketDialogUtils.showDialog(this, getString(R.string.chat_log_sending_error_because_deactive_user))
            return false
        }
        return true
    }

    override fun sendMessage(message: String) {
        lifecycleScope.launch {
            if (!checkPossibleSending()) return@launch
            val sendingChatLog = SendingChatLog.create(accountPreference, profileId, chatRoomId, ChatMessageType.Text).apply {
                this.message = message
            }
            sendingLogManager.sendChatLog(sendingChatLog) {
                layout.showAddFriendMessageViewIfNeed()
            }
            moveScrollToBottom()
        }
    }

    /**
     * On success the room is read again so the layout shows the flag the server keeps.
     */
    override fun onClickAiFlag(flag: Boolean) {
        lifecycleScope.launch {
            val result = PlusFriendApiResult.create {
                rocketApi.setChatsAiFlagOld(profileId, chatRoomId, flag)
            }.execute()
            if (result.isSuccess()) {
                chatRoom = (result as PlusFriendApiResult.Success<ChatRoom>).body
                ChatRoomDataManager.add(chatRoom)
                layout.setAiFlag(profileConsult.useAi(), chatRoom.aiFlag)
            }
        }
    }

    /**
     * The layout's home button, when no drawer is open, closes the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatRoomLayout.FinishClickEvent) {
        finish()
    }

    /**
     * Chat log loads reach the list through the layout, which keeps the scroll position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatLogDataUpdatedEvent) {
        layout.updatedChatLogData(event.type, event.targetChatLogId)
    }

    /**
     * Posted when the block state read on entering differs from the cached room's.
     */
    class InitCheckBlockChangedEvent(val chatRoom: ChatRoom)

    companion object {
        const val EXTRA_IS_FRIEND = "EXTRA_IS_FRIEND"
        const val EXTRA_IS_USER_LEFT = "EXTRA_IS_USER_LEFT"
        const val EXTRA_HAS_DEACTIVATED_TALK_USER = "EXTRA_HAS_DEACTIVATED_TALK_USER"

        /**
         * chatLogId is the log to scroll to; fromGlobalSearch marks an entry from the search
         * screen. The three flags let the input box be set before the room is loaded.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            profileId: Long,
            chatId: Long,
            chatLogId: Long? = null,
            fromGlobalSearch: Boolean = false,
            isFriend: Boolean = false,
            isUserLeft: Boolean = false,
            hasDeactivatedTalkUser: Boolean = false
        ): Intent {
            return Intent(context, ChatRoomActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra(StringKeySet.chatRoomId, chatId)
                .putExtra(StringKeySet.chatLogId, chatLogId)
                .putExtra(StringKeySet.fromGlobalSearch, fromGlobalSearch)
                .putExtra(EXTRA_IS_FRIEND, isFriend)
                .putExtra(EXTRA_IS_USER_LEFT, isUserLeft)
                .putExtra(EXTRA_HAS_DEACTIVATED_TALK_USER, hasDeactivatedTalkUser)
        }
    }
}

fun Error.toApiException(resolvedMessage: String): ApiException {
    val apiError = ApiException(resolvedMessage)
    // Only HTTP errors keep their kind; every other kind becomes UNEXPECTED.
    apiError.kind = when (this.kind) {
        Error.Kind.HTTP -> ApiException.Kind.HTTP
        else -> ApiException.Kind.UNEXPECTED
    }
    apiError.httpErrorCode = this.httpErrorCode
    apiError.code = this.code
    // A null url is stored as an empty string.
    apiError.url = this.url ?: ""
    return apiError
}
