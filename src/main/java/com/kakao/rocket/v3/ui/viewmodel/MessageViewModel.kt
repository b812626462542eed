/*
 * Backs a single-message screen. It loads, deletes, changes the status of and recreates one
 * message through the repository, and publishes each result to live data that the screen observes.
 * profileId and messageId must be set before any call, because every repository request reads
 * them. After a load, the stored message drives canShowPreview and showPreview.
 * getMessagesChatbubble turns that message into a preview ChatLog through toPreviewFeedChatLog,
 * which builds a feed attachment from the message's text, buttons, coupon book and thumbnail.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.MessagePreviewType
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.component.Button
import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.ButtonType
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.TextItem
import com.kakao.rocket.bubble.leverage.model.component.Thumbnail
import com.kakao.rocket.bubble.leverage.model.component.ThumbnailListItem
import com.kakao.rocket.bubble.leverage.model.component.TitleDesc
import com.kakao.rocket.bubble.leverage.model.content.FeedContent
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.manager.TargetCountriesManager
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.canShowPreview
import com.kakao.rocket.model.MessageTargetCountries
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.ui.fragment.CouponClickType
import com.kakao.rocket.ui.fragment.getCouponBookClickType
import com.kakao.rocket.ui.fragment.getCouponBookTitle
import com.kakao.rocket.util.KakaoTalkShareUtils
import com.kakao.rocket.util.getResourceUriString
import javax.inject.Inject

class MessageViewModel @Inject constructor(
        val plusfriendService: PlusFriendService,
        val userSettingPreference: UserSettingPreference
) : PlusFriendBaseViewModel() {
    /**
     * Set only when loadMessageData succeeds. Until then it is null, so canShowPreview returns
     * false and getMessagesChatbubble posts null.
     */
    var message: Message? = null
    var profileId = 0L
    var messageId = 0L
    /**
     * Written only inside the target-countries callback of loadMessageData, so it can lag behind
     * message.
     */
    var targetCountries: MessageTargetCountries? = null
        private set
    val messageData = PlusFriendNullableLiveData.create<Pair<Message, MessageTargetCountries?>>()
    val statusChanged = PlusFriendNullableLiveData.create<Pair<Int, Message>>()
    val recreateMessage = PlusFriendNullableLiveData.create<Message>()
    val messageEditResultLauncher = PlusFriendNullableLiveData.create<Long>()
    val chatLogData = PlusFriendNullableLiveData.create<ChatLog?>()
    /**
     * Starts as (false, -1). deleteMessage replaces it with (true, messageId) once the deletion
     * succeeds.
     */
    val finish = PlusFriendLiveData.create<Pair<Boolean, Long>>(Pair(false, -1L))
    /**
     * Not set in this class, yet showPreview requires it to be true.
     */
    var existChatBubble = false

    /**
     * Lazy, so the manager is built from the base class's repository and scope on first access.
     */
    val targetCountriesManager: TargetCountriesManager by lazy {
        TargetCountriesManager(repository, scope)
    }

    fun canShowPreview(): Boolean {
        val message = message
        // With a null message the safe call yields null, and null == false is false, so no preview
        // is allowed.
        return canShowPreview(message?.attachType) && message?.hasDeletedPostButton() == false
    }

    fun showPreview(): Boolean = canShowPreview() && existChatBubble

    /**
     * A failure finishes the view, and a loading indicator shows while the request runs.
     */
    fun loadMessageData() = launch {
        repository.loadMessageData(profileId, messageId)
                .finishViewOnError(true)
                .showLoading(true)
                .onSuccess {
                    message = it
                    // messageData is posted only from this callback, so observers always receive
                    // the message paired with the countries fetched for it.
                    targetCountriesManager.getTargetCountriesAll(profileId, true) { targetCountries ->
                        this@MessageViewModel.targetCountries = targetCountries
                        post(messageData, Pair(it, targetCountries))
                    }
                    // Runs right after the countries request is issued, not after its callback, so
                    // the alert may appear before messageData is posted.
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

    /**
     * Only CS4 (pause) and CS9 or CS10 (stop) post statusChanged; any other status succeeds
     * without notifying the screen.
     */
    fun setMessageStatus(status: String) = launch {
        repository.setMessageStatus(profileId, messageId, status)
                .onSuccess { message ->
                    when (status) {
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
        // Posts null when no message has been loaded yet.
        post(chatLogData, message?.toPreviewFeedChatLog())
    }

    /**
     * The messageId parameter shadows the property, so the editor receives the argument rather
     * than the loaded id.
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

    /**
     * Call this only after profileId is assigned, since it is read at this moment.
     */
    fun initTargetCountriesManager() {
        targetCountriesManager.init(profileId)
    }

}

/**
 * Builds the chat log in order: leverage info, then buttons, then the coupon book button, then the
 * thumbnail. The thumbnail step reads the finished button list.
 */
fun Message.toPreviewFeedChatLog(): ChatLog {
    val leverageAttachment = LeverageAttachment()
    leverageAttachment.leverageInfo = LeverageInfo().apply {
        subType = LeverageType.FEED.type
        messageSubType = MessagePreviewType.MESSAGE.type
        // Fixed literals fill message, serviceId and docId; only ad and forwardable come from the
        // message.
        message = "previewChatLogMessage"
        serviceId = "previewChatLogServiceId"
        docId = "previewChatLogDocId"
        ad = this@toPreviewFeedChatLog.adFlag
        forwardable = this@toPreviewFeedChatLog.shareFlag
    }
    leverageAttachment.content = FeedContent().apply {
        textItem = TextItem(TitleDesc(null, this@toPreviewFeedChatLog.textMessage), null, true)
        // Sorting by orderSeq happens before filtering, so buttons keep that order. Null
        // attachments give an empty mutable list, which the coupon book step may still extend.
        val buttonItems = this@toPreviewFeedChatLog.leverageAttachments?.sortedBy { it.orderSeq }?.filter { it.isButton }?.map {
            val post = it.post
            val coupon = it.coupon
            ButtonListItem(Button().apply {
                title = it.title
                highlight = it.bizForm != null
            }, Link().apply {
                // The branches are checked in order, so a post wins over a coupon. Music or
                // bizForm buttons get only the placeholder scheme, with no lmo or lpc. Other
                // buttons use their own links, with the PC link falling back to the mobile one.
                when {
                    post != null -> {
                        lca = KakaoTalkShareUtils.getPostSchemeUrlString(post.authorProfileId, post.id, "msg", postStatus = post.status)
                        lmo = post.permalink
                        lpc = post.permalink
                    }
                    coupon != null -> {
                        lca = KakaoTalkShareUtils.getCouponSchemeUrlString(coupon.profileId, coupon.id, "msg")
                        lmo = coupon.permalink
                        lpc = coupon.permalink
                    }
                    it.music != null || it.bizForm != null -> {
                        lca = KakaoTalkShareUtils.getDummyKakaoTalkSchemeUrlString()
                    }
                    else -> {
                        lca = it.androidLink
                        lmo = it.mobileLink
                        lpc = if (it.hasPcLink) it.pcLink else it.mobileLink
                    }
                }
            })
        }?.toMutableList() ?: mutableListOf()
        // Without any attachments the coupon book is treated as a single coupon.
        (this@toPreviewFeedChatLog.leverageAttachments?.count { it.isCouponBookItem } ?: 1).also { couponCount ->
            this@toPreviewFeedChatLog.leverageAttachments?.firstOrNull { it.isCouponBook }?.let {
                // The coupon book button is appended after all regular buttons, and only when an
                // isCouponBook attachment exists. Three coupon book items pick the multiple-coupon
                // icon; one item, or no attachments at all, picks the single icon.
                val couponType = getCouponBookClickType(couponCount, it.content?.type, it.mobileLink)
                buttonItems.add(ButtonListItem(Button().apply {
                    type = ButtonType.RICH
                    title = getCouponBookTitle(GlobalApplication.getInstance(), it)
                    icon = getResourceUriString(if (couponCount > 1) R.drawable.message_preview_rich_coupon_multiple else R.drawable.message_preview_rich_coupon_single)
                    description = it.description
                }, Link().apply {
                    // A real mobile link is used only for the LINK click type. lca is never set on
                    // this button.
                    lmo = if (couponType == CouponClickType.LINK) it.mobileLink else KakaoTalkShareUtils.getDummyKakaoTalkSchemeUrlString()
                    lpc = if (it.hasPcLink) it.pcLink else it.mobileLink
                }))
            }
        }
        buttonList = buttonItems

        // Both the count and the list depend on the same isThumbnail check, so thumbnailCnt is 1
        // exactly when thumbnailList is non-null.
        thumbnailCnt = if (this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.isThumbnail == true) 1 else 0
        thumbnailList = if (this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.isThumbnail == true) {
            val video = this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.video
            listOf(if (video != null) {
                ThumbnailListItem(Thumbnail(this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.imageWidth ?: 0, this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.imageHeight
                        ?: 0, playtime = video.duration, thumbnailUrl = this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.imageUrl).apply {
                    // Portrait images are cropped: 600x800 gives 1, 800x600 gives 0, and missing
                    // sizes default to 0x0, which gives 0.
                    imageCrop = if (height > width) 1 else 0
                }, Link().apply {
                    // Video thumbnails link only to the play URL on mobile and PC, with no lca.
                    lmo = video.playUrl
                    lpc = video.playUrl
                })
            } else {
                ThumbnailListItem(Thumbnail(this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.imageWidth ?: 0, this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.imageHeight
                        ?: 0, thumbnailUrl = this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.imageUrl).apply {
                    imageCrop = if (height > width) 1 else 0
                }, Link().apply {
                    // Image thumbnails reuse the first button's links, falling back field by
                    // field. For example, if the first button is the coupon book, which has no
                    // lca, lca comes from the thumbnail attachment's androidLink while lmo and lpc
                    // come from the button.
                    lca = buttonItems.firstOrNull()?.link?.lca ?: this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.androidLink
                    lmo = buttonItems.firstOrNull()?.link?.lmo ?: this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.mobileLink
                    lpc = buttonItems.firstOrNull()?.link?.lpc ?: this@toPreviewFeedChatLog.getThumbnailLeverageAttachment()?.pcLink
                })
            })
        } else {
            null
        }
    }

    // The author's nickname and image come from the current channel and profile managers, not from
    // the message. The attachment is stored twice, once as the object and once as its JSON string.
    return ChatLog().apply {
        author = Author(profileId).apply {
            nickname = BizSpaceManager.getCurrentChannelName()
            profileImageUrl = ProfileManager.getCurrentProfileThumbImg()
        }
        attachmentObj = leverageAttachment
        attachment = leverageAttachment.toJson()
    }
}
