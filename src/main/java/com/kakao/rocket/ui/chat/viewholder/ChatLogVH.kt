/*
 * Base view holder for chat list rows, where ViewItemType.checkValidToConvert picks a row kind
 * from a log's message type, whether the log is the viewer's own, and whether its attachment is
 * valid, and convert maps a numeric id back to a kind. bind clears the long-click flag and sends a
 * SendingChatLog to onBindForSendingChatLog and any other log, including null, to
 * onBindForChatLog, both implemented by subclasses. bindAfter then picks one of four overridable
 * grouping hooks. Subclasses also share Glide image loaders, an EventBus post for expired
 * attachments, and a touch listener that forwards inner-view touches to the enclosing bubble,
 * coordinated through the longClicked flag.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.activity.AttachmentExpiredEvent
import com.kakao.rocket.ui.chat.GroupingHelper.ChatLogGroupingType

import java.util.EnumSet

import org.apache.commons.lang3.ArrayUtils
import org.greenrobot.eventbus.EventBus

abstract class ChatLogVH(protected val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each constant pairs a numeric view type id with the layout it inflates, and several ids
     * share one layout: ChatLocalUserUndefined (40) reuses the own-text layout of
     * ChatLocalUserMessage (4), so two kinds can look alike yet stay distinct types.
     */
    enum class ViewItemType(var id: Int, var layoutResId: Int) {
        ChatFeed(1, R.layout.chat_message_feed_item),
        ChatLostFeed(3, R.layout.chat_lost_feed_item),
        ChatLocalUserMessage(4, R.layout.chat_me_text_item),
        ChatOtherUserMessage(5, R.layout.chat_other_text_item),
        ChatLocalUserPhoto(6, R.layout.chat_me_photo_item),
        ChatOtherUserPhoto(7, R.layout.chat_other_photo_item),
        ChatOtherUserVideo(9, R.layout.chat_other_video_item),
        ChatOtherUserAudio(11, R.layout.chat_other_audio_item),
        ChatLocalUserLink(12, R.layout.chat_me_link_item),
        ChatLocalUserLeverage(14, R.layout.chat_me_leverage_item),
        ChatLocalUserFile(17, R.layout.chat_me_file_item),
        ChatOtherUserFile(18, R.layout.chat_other_file_item),
        ChatLocalUserUndefined(40, R.layout.chat_me_text_item),
        ChatOtherUserUndefined(41, R.layout.chat_other_text_item),
        ChatLocalTimeLine(42, R.layout.chat_room_item_timeline),
        ChatLocalUserMessageWithScrap(50, R.layout.chat_me_text_item_with_scrap),
        ChatOtherUserMessageWithScrap(51, R.layout.chat_other_text_item_with_scrap),
        ChatLastSeenFeed(52, R.layout.chat_room_item_last_seen_feed);

        companion object {
            /**
             * Builds a fresh set of all constants on each call and scans it for a matching id; any
             * id not listed, such as 2 or 13, gives null, which callers must handle.
             */
            fun convert(id: Int): ViewItemType? {
                return values().toHashSet().find { id == it.id }
            }

            /**
             * Chooses the row kind for a log as seen by profileId: isMine picks the own or other
             * variant, and types without a dedicated layout fall back to the Undefined pair. Pairs
             * are not always symmetric: an own Video or Audio log maps to ChatLocalUserUndefined,
             * while another user's maps to ChatOtherUserVideo or ChatOtherUserAudio.
             */
            fun checkValidToConvert(chatLog: ChatLog, profileId: Long): ViewItemType {
                return when (chatLog.chatMessageType) {
                    ChatMessageType.UNDEFINED -> {
                        if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserUndefined
                    }
                    ChatMessageType.TimeLine -> {
                        ChatLocalTimeLine
                    }
                    ChatMessageType.LastRead -> {
                        ChatLastSeenFeed
                    }
                    ChatMessageType.LostChatLogsFeed -> {
                        ChatLostFeed
                    }
                    ChatMessageType.Feed -> {
                        // Feed logs get the Undefined pair here, not ChatFeed.
                        if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserUndefined
                    }
                    ChatMessageType.Text -> {
                        // A scrap switches to the with-scrap layout: an own text log with a scrap
                        // maps to id 50, and without one to id 4.
                        val hasScrap = chatLog.hasScrap()
                        when {
                            hasScrap.not() -> if (chatLog.isMine(profileId)) ChatLocalUserMessage else ChatOtherUserMessage
                            hasScrap -> if (chatLog.isMine(profileId)) ChatLocalUserMessageWithScrap else ChatOtherUserMessageWithScrap
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    ChatMessageType.Photo -> {
                        if (chatLog.isMine(profileId)) ChatLocalUserPhoto else ChatOtherUserPhoto
                    }
                    ChatMessageType.Video -> {
                        if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserVideo
                    }
                    ChatMessageType.Audio -> {
                        if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserAudio
                    }
                    ChatMessageType.Link -> {
                        val attachmentObj = chatLog.attachmentObj
                        // A link gets its own layout only when the attachment object exists, is
                        // valid, and the log is the viewer's. Another user's link, or any log with
                        // a missing or invalid attachment, falls back to the Undefined pair.
                        if (attachmentObj != null && attachmentObj.isValid()) {
                            if (chatLog.isMine(profileId)) {
                                ChatLocalUserLink
                            } else ChatOtherUserUndefined
                        } else {
                            if (chatLog.isMine(profileId)) {
                                ChatLocalUserUndefined
                            } else {
                                ChatOtherUserUndefined
                            }
                        }
                    }
                    ChatMessageType.File -> {
                        if (chatLog.isMine(profileId)) ChatLocalUserFile else ChatOtherUserFile
                    }
                    ChatMessageType.Leverage -> {
                        val attachmentObj = chatLog.attachmentObj
                        if (attachmentObj != null && attachmentObj.isValid()) {
                            if (chatLog.isMine(profileId)) {
                                ChatLocalUserLeverage
                            } else ChatOtherUserUndefined
                        } else {
                            // With no valid attachment object, the raw attachment JSON is parsed
                            // with Gson only to read the welcome-message flag. A parse failure is
                            // logged and leaves the flag false, and only an own welcome message
                            // becomes a plain own text row.
                            var isWelcomeMessage = false
                            try {
                                val leverageAttachment = Gson().fromJson(chatLog.attachment, LeverageAttachment::class.java)
                                val leverageInfo = leverageAttachment.leverageInfo
                                if (leverageInfo != null) {
                                    isWelcomeMessage = leverageInfo.isWelcomeMessage
                                }
                            } catch (e: Exception) {
                                Logger.e(e)
                            }

                            if (chatLog.isMine(profileId)) {
                                if (isWelcomeMessage) ChatLocalUserMessage else ChatLocalUserUndefined
                            } else {
                                ChatOtherUserUndefined
                            }
                        }
                    }
                    else -> {
                        // Every remaining message type falls back to the Undefined pair.
                        if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserUndefined
                    }
                }
            }
        }
    }

    /**
     * Cleared on each bind and by the auto-link touch listener; while it is true, that listener
     * consumes the next ACTION_UP instead of passing it to the view.
     */
    protected var longClicked = false

    /**
     * Click event carrying the action kind and the position of the row that raised it; it is open
     * so other events can extend it.
     */
    open class ChatLogClickEvent(val type: Type, val position: Int) {
        enum class Type {
            photoClick, resendClick, bubbleLongClick, messageFullViewClick, audioClick, linkClick, videoClick, lostClick, nameClick, scrapClick,
            nameClickForChatBot
        }
    }

    /**
     * A SendingChatLog goes to the sending variant, which takes no showProfile.
     */
    open fun bind(log: ChatLog?, groupingTypes: EnumSet<ChatLogGroupingType>?, showProfile: Boolean, showTime: Boolean) {
        longClicked = false
        when (log) {
            is SendingChatLog -> onBindForSendingChatLog(log, groupingTypes, showTime)
            else -> onBindForChatLog(log, groupingTypes, showProfile, showTime)
        }
    }

    protected abstract fun onBindForSendingChatLog(log: SendingChatLog?, groupingTypes: EnumSet<ChatLogGroupingType>?, showTime: Boolean)
    protected abstract fun onBindForChatLog(log: ChatLog?, groupingTypes: EnumSet<ChatLogGroupingType>?, showProfile: Boolean, showTime: Boolean)

    open fun bindBefore() {

    }

    /**
     * Unlike bind, this requires a non-null grouping set.
     */
    open fun bindAfter(log: ChatLog?, groupingTypes: EnumSet<ChatLogGroupingType>, showProfile: Boolean) {
        checkGroupingType(log, groupingTypes, showProfile)
    }

    /**
     * First takes precedence: First with Last calls onGroupingFirstAndLast and First alone calls
     * onGroupingFirst. Otherwise Normal is checked before Last, so a set holding both calls
     * onGroupingNormal, and an empty set calls no hook.
     */
    protected open fun checkGroupingType(log: ChatLog?, groupingTypes: EnumSet<ChatLogGroupingType>, showProfile: Boolean) {
        if (groupingTypes.contains(ChatLogGroupingType.First)) {
            if (groupingTypes.contains(ChatLogGroupingType.Last)) {
                onGroupingFirstAndLast(log, showProfile)
            } else {
                onGroupingFirst(log, showProfile)
            }
        } else if (groupingTypes.contains(ChatLogGroupingType.Normal)) {
            onGroupingNormal(log, showProfile)
        } else if (groupingTypes.contains(ChatLogGroupingType.Last)) {
            onGroupingLast(log, showProfile)
        }
    }

    /**
     * Default no-op hooks; subclasses override the ones their layout needs.
     */
    protected open fun onGroupingFirstAndLast(log: ChatLog?, showProfile: Boolean) {}
    protected open fun onGroupingFirst(log: ChatLog?, showProfile: Boolean) {}
    protected open fun onGroupingLast(log: ChatLog?, showProfile: Boolean) {}
    protected open fun onGroupingNormal(log: ChatLog?, showProfile: Boolean) {}

    /**
     * Loads uri as a bitmap with the given placeholder, error image and disk-cache choice (ALL or
     * NONE), without animation and with a thumbnail at 10% size first. With transformations but no
     * uri, the placeholder resource itself is loaded through them so it is shaped like a real
     * image; otherwise uri, even if null, is loaded with the placeholder shown meanwhile.
     */
    protected open fun loadImage(imageView: ImageView, uri: Uri?, placeHolderResId: Int, errorResId: Int, diskCache: Boolean, vararg transformations: Transformation<Bitmap>) {
        // reset the view's layout bounds before loading
        imageView.layout(0, 0, 0, 0)
        try {
            if (ArrayUtils.isNotEmpty(transformations) && uri == null) {
                Glide.with(context)
                        .asBitmap()
                        .load(placeHolderResId)
                        .transform(*transformations)
                        .diskCacheStrategy(if (diskCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                        .error(errorResId)
                        .dontAnimate()
                        .thumbnail(0.1f)
                        .into(imageView)
            } else {
                val glideRequestBuilder = Glide.with(context).asBitmap().load(uri)
                if (ArrayUtils.isNotEmpty(transformations)) {
                    glideRequestBuilder.transform(*transformations)
                }

                glideRequestBuilder.placeholder(placeHolderResId)
                        .diskCacheStrategy(if (diskCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                        .error(errorResId)
                        .dontAnimate()
                        .thumbnail(0.1f)
                        .into(imageView)
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException raised while building or starting the request is only
            // logged at debug level, and the view keeps whatever it showed before.
            Logger.d(e.toString())
        }
    }

    /**
     * Same loading path for a URL string, except that it does not reset the view's layout bounds
     * first.
     */
    protected open fun loadImage(imageView: ImageView, url: String?, placeHolderResId: Int, errorResId: Int, diskCache: Boolean, vararg transformations: Transformation<Bitmap>) {
        try {
            if (ArrayUtils.isNotEmpty(transformations) && url == null) {
                Glide.with(context)
                        .asBitmap()
                        .load(placeHolderResId)
                        .transform(*transformations)
                        .diskCacheStrategy(if (diskCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                        .error(errorResId)
                        .dontAnimate()
                        .thumbnail(0.1f)
                        .into(imageView)
            } else {
                val glideRequestBuilder = Glide.with(context).asBitmap().load(url)
                if (ArrayUtils.isNotEmpty(transformations)) {
                    glideRequestBuilder.transform(*transformations)
                }

                glideRequestBuilder.placeholder(placeHolderResId)
                        .diskCacheStrategy(if (diskCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                        .error(errorResId)
                        .dontAnimate()
                        .thumbnail(0.1f)
                        .into(imageView)
            }
        } catch (e: IllegalArgumentException) {
            Logger.d(e.toString())
        }

    }

    /**
     * Posts only the log id on the default EventBus; any reaction to the expiry is left to its
     * subscribers.
     */
    protected fun onAttachmentExpired(chatLog: ChatLog) {
        EventBus.getDefault().post(AttachmentExpiredEvent(chatLog.id))
    }

    /**
     * Gives view the shared touch listener, so the enclosing bubble also receives its touches,
     * plus the given long-click listener.
     */
    protected fun setLongClickListenerForAutoLink(view: View, l: View.OnLongClickListener?) {
        view.setOnTouchListener(autoLinkInterceTouchListener)
        view.setOnLongClickListener(l)
    }

    /**
     * For views other than the bubble or container, walks up the parent chain to the first view
     * with id bubble, hands it the same event, then stops. If the chain ends first, the touch goes
     * only to v and the long-click handling below is skipped; any exception during the walk is
     * ignored.
     */
    private val autoLinkInterceTouchListener = View.OnTouchListener { v, event ->
        if (v.id != R.id.bubble && v.id != R.id.container) {
            var view: View? = v
            try {
                // walk up to the bubble and hand it the touch event
                while (view?.id != R.id.bubble && v.id != R.id.container) {
                    view = getParent(view)
                    if (view == null) {
                        return@OnTouchListener v.onTouchEvent(event)
                    }
                    if (view.id == R.id.bubble || v.id == R.id.container) {
                        view.onTouchEvent(event)
                        break
                    }
                }
            } catch (ignore: Exception) {

            }

            // After a long click, the finger lift is consumed and the flag cleared, so v never
            // gets that ACTION_UP and fires no click. A new ACTION_DOWN also clears a stale flag
            // before the event reaches v.
            if (event.action == MotionEvent.ACTION_UP && longClicked) {
                longClicked = false
                true
            } else {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    longClicked = false
                }
                v.onTouchEvent(event)
            }
        } else {
            // The bubble and container handle their own touches directly.
            v.onTouchEvent(event)
        }
    }

    /**
     * Returns the parent only when it is a View, and null for a null view or a non-View parent,
     * which ends the walk.
     */
    private fun getParent(view: View?): View? {
        val parent = view?.parent
        return when (parent) {
            is View -> parent
            else -> null
        }
    }

}
