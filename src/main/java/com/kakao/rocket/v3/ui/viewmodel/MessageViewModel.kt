package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.manager.TargetCountriesManager
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.canShowPreview
import com.kakao.rocket.model.MessageTargetCountries
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.service.PlusFriendService
import javax.inject.Inject

class MessageViewModel @Inject constructor(
        val plusfriendService: PlusFriendService,
        val userSettingPreference: UserSettingPreference
) : PlusFriendBaseViewModel() {
    var message: Message? = null
    var profileId = 0L
    var messageId = 0L
    var targetCountries: MessageTargetCountries? = null
        private set
    val messageData = PlusFriendNullableLiveData.create<Pair<Message, MessageTargetCountries>>()
    val statusChanged = PlusFriendNullableLiveData.create<Pair<Int, Message>>()
    val recreateMessage = PlusFriendNullableLiveData.create<Message>()
    val messageEditResultLauncher = PlusFriendNullableLiveData.create<Long>()
    val chatLogData = PlusFriendNullableLiveData.create<ChatLog>()
    /**
     * Starts as (false, -1); deleteMessage replaces it with true and the deleted message id.
     */
    val finish = PlusFriendLiveData.create<Pair<Boolean, Long>>(Pair(false, -1L))
    var existChatBubble = false

    /**
     * The manager is built on first access and then reused for later calls.
     */
    val targetCountriesManager: TargetCountriesManager by lazy {
        TargetCountriesManager(repository, scope)
    }

    fun canShowPreview(): Boolean {
        // A local copy lets the mutable property be read once, giving a stable value for both
        // checks.
        val message = message
        // The == false check makes a null message return false, not just a message with a
        // deleted-post button.
        return canShowPreview(message?.attachType) && message?.hasDeletedPostButton() == false
    }

    fun showPreview(): Boolean = canShowPreview() && existChatBubble

    fun loadMessageData() = launch {
        repository.loadMessageData(profileId, messageId)
                .finishViewOnError(true)
                .showLoading(true)
                .onSuccess {
                    message = it
                    // Message is stored first, but messageData is posted only once the target
                    // countries arrive, so observers always get both values together.
                    targetCountriesManager.getTargetCountriesAll(profileId, true) { targetCountries ->
                        this@MessageViewModel.targetCountries = targetCountries
                        post(messageData, Pair(it, targetCountries))
                    }
                    if (it.showUnsupportedAlert()) {
                        showAlertMessage(R.string.unsupported_message_field)
                    }
                }.execute()
    }

    fun deleteMessage() = launch {
        repository.deleteMessage(profileId, messageId)
                .onSuccess {
                    post(showToastMessageId, R.string.message_activity_delete_message_done)
                    post(finish, Pair(true, messageId))
                }
                .execute()
    }

    fun setMessageStatus(status: String?) = launch {
        repository.setMessageStatus(profileId, messageId, status)
                .onSuccess { message ->
                    when (status) {
                        // Only these statuses post statusChanged; any other value, including null,
                        // succeeds silently.
                        MessageStatus.CS4.toString() ->
                            post(statusChanged, Pair(R.string.message_pause_complete, message))
                        MessageStatus.CS9.toString(), MessageStatus.CS10.toString() ->
                            post(statusChanged, Pair(R.string.message_stop_complete, message))
                    }
                }.execute()
    }

    fun recreateMessage() = launch {
        repository.recreateMessage(profileId, messageId)
                .onSuccess {
                    post(recreateMessage, it)
                }.execute()
    }

    fun getMessagesChatbubble() = launch {
        // A null message posts null to chatLogData.
        post(chatLogData, message?.toPreviewFeedChatLog())
    }

    /**
     * The messageId parameter shadows the property and is what gets posted.
     */
    fun startMessageSender(messageId: Long) = launch {
        plusfriendService.getProfileWithMembershipsBySuspend(profileId, true)
                .finishViewOnError(true)
                .onSuccess { profile ->
                    if (profile.canWriteableMessage()) {
                        post(messageEditResultLauncher, messageId)
                    } else {
                        post(showAlertMessageId, R.string.message_edit_forbid_message)
                    }
                }.execute()
    }

    fun initTargetCountriesManager() {
        targetCountriesManager.init(profileId)
    }

}
