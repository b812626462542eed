/*
 * Provides the shared base for chat-message row holders in a RecyclerView. It maps each chat log
 * to a row type, runs the layout, search-highlight and grouping binders around a subclass's bind,
 * and routes long presses either to a callback or to the EventBus. A touch listener forwards
 * touches on linked text to the enclosing bubble, and a longClicked flag stops the finger lift
 * that ends a long press from also opening a link. Helpers add web, email and phone links to
 * message text, then narrow mailto spans to the matched address. Other helpers load images through
 * Glide with placeholders, transformations and an on/off disk cache.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spannable
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.FeedType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ScrapManager
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.ui.activity.AttachmentExpiredEvent
import com.kakao.rocket.ui.activity.MultiPhotoAttachmentExpiredEvent
import com.kakao.rocket.ui.chat.GroupingHelper.ChatLogGroupingType
import com.kakao.rocket.ui.chat.viewholder.delegates.ChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptySearchBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.GroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.SearchHighlightBinder

import java.util.EnumSet
import java.util.regex.Pattern

import org.apache.commons.lang3.ArrayUtils
import org.greenrobot.eventbus.EventBus

/**
 * Subclasses supply bind and chatLogLayoutBinder and may override highlightBinder and groupBinder.
 * When onChatLogClick is null, long presses are posted to the default EventBus instead of going to
 * the callback.
 */
abstract class ChatLogViewHolder(@JvmField protected val context: Context, itemView: View, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    /**
     * The ids are not contiguous (2, 10 and 13 are unused, for example), so convert searches the
     * values by id rather than indexing into them.
     */
    enum class ViewItemType(val id: Int) {
        MessagePreviewLeverage(0),
        ChatFeed(1),
        ChatLostFeed(3),
        ChatLocalUserMessage(4),
        ChatOtherUserMessage(5),
        ChatLocalUserPhoto(6),
        ChatOtherUserPhoto(7),
        ChatLocalUserVideo(8),
        ChatOtherUserVideo(9),
        ChatOtherUserAudio(11),
        ChatLocalUserLink(12),
        ChatLocalUserLeverage(14),
        ChatLocalUserPlusLeverage(15),
        ChatOtherUserLeverage(16),
        ChatLocalUserFile(17),
        ChatOtherUserFile(18),

        ChatLocalUserMultiPhoto(27),
        ChatOtherUserMultiPhoto(28),

        ChatLocalUserUndefined(40),
        ChatOtherUserUndefined(41),
        ChatLocalTimeLine(42),
        ChatLocalUserMessageWithScrap(50),
        ChatOtherUserMessageWithScrap(51),
        ChatLastSeenFeed(52),
        ChatRichFeed(53),
        ChatDeletedFeed(54);

        companion object {
            /**
             * A deleted log becomes ChatDeletedFeed whatever its message type. For other logs the
             * result depends on the message type, on whether isMine(profileId) holds, and for some
             * types on the attachment. Any type not listed falls back to the Local or Other
             * Undefined variant.
             */
            fun checkValidToConvert(chatLog: ChatLog, profileId: Long): ViewItemType {
                return when {
                    chatLog.isDeleted -> ChatDeletedFeed
                    else -> when (chatLog.chatMessageType) {
                        ChatMessageType.UNDEFINED -> if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserUndefined
                        ChatMessageType.TimeLine -> ChatLocalTimeLine
                        ChatMessageType.LastRead -> ChatLastSeenFeed
                        ChatMessageType.LostChatLogsFeed -> ChatLostFeed
                        // Among feeds, only the RICH_CONTENT feed type gets its own row. Every
                        // other feed type falls back to an Undefined row.
                        ChatMessageType.Feed -> when (FeedType.getFeedType(chatLog.message)) {
                            FeedType.RICH_CONTENT -> ChatRichFeed
                            else -> if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserUndefined
                        }
                        ChatMessageType.Text -> {
                            // A text message uses a scrap row only when it has a scrap and
                            // ScrapManager reports that scrap as done. A scrap still pending shows
                            // as a plain message row.
                            val hasScrapDone = chatLog.hasScrap() && ScrapManager.isScrapDone(chatLog)
                            when {
                                hasScrapDone -> if (chatLog.isMine(profileId)) ChatLocalUserMessageWithScrap else ChatOtherUserMessageWithScrap
                                else -> if (chatLog.isMine(profileId)) ChatLocalUserMessage else ChatOtherUserMessage
                            }
                        }
                        ChatMessageType.Photo -> if (chatLog.isMine(profileId)) ChatLocalUserPhoto else ChatOtherUserPhoto
                        ChatMessageType.Video -> if (chatLog.isMine(profileId)) ChatLocalUserVideo else ChatOtherUserVideo
                        // Audio has no local row type here, so an own audio message maps to
                        // ChatLocalUserUndefined.
                        ChatMessageType.Audio -> if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserAudio
                        ChatMessageType.Link -> when {
                            // A link with a valid attachment gets a link row only when it is the
                            // user's own. Another user's link always maps to
                            // ChatOtherUserUndefined.
                            chatLog.attachmentObj?.isValid() == true -> if (chatLog.isMine(profileId)) ChatLocalUserLink else ChatOtherUserUndefined
                            else -> if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserUndefined
                        }
                        ChatMessageType.File -> if (chatLog.isMine(profileId)) ChatLocalUserFile else ChatOtherUserFile
                        ChatMessageType.MultiPhoto -> if (chatLog.isMine(profileId)) ChatLocalUserMultiPhoto else ChatOtherUserMultiPhoto
                        ChatMessageType.Leverage -> when {
                            chatLog.attachmentObj?.isValid() == true -> if (chatLog.isMine(profileId)) ChatLocalUserLeverage else ChatOtherUserLeverage
                            else -> {
                                // With no valid attachment object, the raw attachment string is
                                // parsed again, with null passed as an empty string, to read the
                                // welcome-message flag. Any parse exception is logged and treated
                                // as null, which leads to an Undefined row.
                                val isWelcomeMessage = try {
                                    LeverageUtils.newLeverageAttachment(chatLog.attachment ?: "").leverageInfo?.isWelcomeMessage
                                } catch (e: Exception) {
                                    Logger.e(e)
                                    null
                                }
                                // Only the user's own welcome message is shown as a plain
                                // ChatLocalUserMessage. Another user's log without a valid
                                // attachment is always Undefined.
                                if (chatLog.isMine(profileId))
                                    when {
                                        isWelcomeMessage == true -> ChatLocalUserMessage
                                        else -> ChatLocalUserUndefined
                                    }
                                else ChatOtherUserUndefined
                            }
                        }
                        ChatMessageType.PlusLeverage -> when {
                            // PlusLeverage follows the same rules as Leverage, except that another
                            // user's valid attachment also maps to ChatOtherUserUndefined.
                            chatLog.attachmentObj?.isValid() == true -> if (chatLog.isMine(profileId)) ChatLocalUserPlusLeverage else ChatOtherUserUndefined
                            else -> {
                                val isWelcomeMessage = try {
                                    PlusLeverageUtils.newPlusLeverageAttachment(chatLog.attachment ?: "").leverageInfo?.isWelcomeMessage()
                                } catch (e: Exception) {
                                    Logger.e(e)
                                    null
                                }
                                if (chatLog.isMine(profileId))
                                    when {
                                        isWelcomeMessage == true -> ChatLocalUserMessage
                                        else -> ChatLocalUserUndefined
                                    }
                                else ChatOtherUserUndefined
                            }
                        }
                        else -> if (chatLog.isMine(profileId)) ChatLocalUserUndefined else ChatOtherUserUndefined
                    }
                }
            }

            /**
             * Returns null for an id that no constant has, such as 2 or 10.
             */
            fun convert(i: Int): ViewItemType? =
                    ViewItemType.values().toHashSet().firstOrNull { it.id == i }

            /**
             * Extension on a raw view-type id, such as the one the adapter works with. It is true
             * only for 14, 15 and 16.
             */
            fun Int.isLeverageType(): Boolean =
                    listOf(ChatLocalUserLeverage.id, ChatLocalUserPlusLeverage.id, ChatOtherUserLeverage.id).contains(this)
        }
    }

    /**
     * multiPhotoPosition and chatLogId default to null for events that are not about a single
     * photo in a set or a specific log.
     */
    class ChatLogViewClickEvent(val type: Type, val position: Int, val multiPhotoPosition: Int? = null, val chatLogId: Long? = null) {
        enum class Type { photoClick, multiPhotoClick, audioClick, videoClick, resendViewClick, resendClick, bubbleLongClick, templateMore, showPreviewButtonInfo }
    }

    /**
     * Set by the long-click listener and cleared on rebind and on each ACTION_DOWN. The auto-link
     * touch listener reads it to swallow the lift that ends a long press.
     */
    @JvmField
    protected var longClicked: Boolean = false

    /**
     * bindBefore, bindAfter, bindHighlight and unbindHighlight all work through this binder, so a
     * subclass enables search highlighting only by overriding it.
     */
    protected open val highlightBinder: SearchHighlightBinder = EmptySearchBinder

    /**
     * Returns true so the long press is consumed and no ordinary click follows. The flag is set
     * before dispatch so the matching ACTION_UP is dropped by the touch listener.
     */
    internal val onLongClickListenerForChatLog = View.OnLongClickListener {
        longClicked = true
        when (onChatLogClick) {
            // The EventBus path carries adapterPosition, while the callback path carries
            // bindingAdapterPosition.
            null -> EventBus.getDefault().post(ChatLogViewClickEvent(ChatLogViewClickEvent.Type.bubbleLongClick, adapterPosition))
            else -> onChatLogClick(ChatLogClickEvent.LongClickEvent(bindingAdapterPosition))
        }
        true
    }

    // Hands touches on auto-linked text up to the enclosing bubble and swallows the release that ends a long press.
    private val autoLinkInterceptTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        // Returns the parent only when it is a View, such as a ViewGroup. It returns null at the
        // root of the hierarchy, where the parent is a ViewParent that is not a View.
        private fun getParent(view: View?): View? {
            return when (val parent = view?.parent) {
                is View -> parent
                else -> null
            }
        }

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // The bubble or container itself just handles its own touch, with no forwarding or
            // flag handling.
            if (view.id == R.id.bubble || view.id == R.id.container) {
                return view.onTouchEvent(motionEvent)
            }
            try {
                // Walks up from the touched view and passes the same event to the first ancestor
                // whose id is bubble, so presses and long presses on linked text reach the bubble.
                // If the chain ends first, the touched view handles the event alone and the flag
                // checks below are skipped.
                var layout: View = view
                while (layout.id != R.id.bubble && view.id != R.id.container) {
                    layout = getParent(layout) ?: return view.onTouchEvent(motionEvent)
                    if (layout.id == R.id.bubble || view.id == R.id.container) {
                        layout.onTouchEvent(motionEvent)
                        break
                    }
                }
            } catch (e: Exception) {
                // A failure while forwarding is only printed. The flag checks and the view's own
                // handling still run.
                e.printStackTrace()
            }

            // After a long press, the lift is consumed here so the link under the finger is not
            // opened as well.
            if (motionEvent.action == MotionEvent.ACTION_UP && longClicked) {
                longClicked = false
                return true
            }
            // A new gesture starts with the flag cleared, so an earlier long press cannot swallow
            // a later tap.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                longClicked = false
            }
            return view.onTouchEvent(motionEvent)
        }
    }

    /**
     * checkGroupingType sends every grouping call to this binder, so a subclass overrides it to
     * draw first, middle and last positions in a run.
     */
    protected open val groupBinder: GroupBinder = EmptyGroupBinder

    abstract fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long)

    protected abstract val chatLogLayoutBinder: ChatLogLayoutBinder

    /**
     * Returns the same listener instance that setLongClickListenerForChatLog installs.
     */
    protected fun getOnLongClickListenerForChatLog(): View.OnLongClickListener = onLongClickListenerForChatLog

    /**
     * Runs after the subclass's bind. It re-applies the search highlight for received logs and
     * then applies grouping.
     */
    fun bindAfter(chatLog: ChatLog, groupingTypes: EnumSet<ChatLogGroupingType>, isEqualsPrevSender: Boolean) {
        // Logs that are still being sent are never highlighted and only get grouping.
        if (chatLog !is SendingChatLog) {
            with(ChatLogSearchHelper) {
                Logger.dt("ChatLogViewHolder", "bindAfter ${isInChatSearchMode()}, chatLog.id: ${chatLog.id}, targetChatLogId: ${targetChatLogId}")
                // Highlights when chat search mode is on, or when this log's id equals
                // targetChatLogId. A null target counts as no match.
                if (isInChatSearchMode() || targetChatLogId?.let { chatLog.id == it } ?: false) {
                    highlightBinder.bind()
                }
            }
        }
        // Grouping runs for every log, including ones still being sent.
        checkGroupingType(chatLog, groupingTypes, isEqualsPrevSender)
    }

    /**
     * Clears the long-press flag left over from the previous item bound to this recycled holder.
     * It then lets the layout binder bind, through the sending or regular path.
     */
    fun bindBefore(chatLog: ChatLog, isFriend: Boolean) {
        longClicked = false
        when (chatLog) {
            is SendingChatLog -> chatLogLayoutBinder.bindForSendingChatLog(chatLog)
            else -> {
                chatLogLayoutBinder.bindForChatLog(chatLog, isFriend)
                with(ChatLogSearchHelper) {
                    Logger.dt("ChatLogViewHolder", "bindBefore ${isInChatSearchMode()}, chatLog.id: ${chatLog.id}, targetChatLogId: ${targetChatLogId}")
                    // Uses the same highlight condition as bindAfter.
                    if (isInChatSearchMode() || targetChatLogId?.let { chatLog.id == it } == true) {
                        highlightBinder.bind()
                    }
                }
            }
        }
    }

    fun bindHighlight() {
        highlightBinder.bind()
    }

    /**
     * Checks in a fixed order: First before Normal before Last. For example, {First, Last} calls
     * groupFirstAndLast, {Last} calls groupLast, and {Normal, Last} calls groupNormal. An empty
     * set makes no call.
     */
    private fun checkGroupingType(chatLog: ChatLog, groupingTypes: EnumSet<ChatLogGroupingType>, isEqualsPrevSender: Boolean) {
        when {
            groupingTypes.contains(ChatLogGroupingType.First) -> when {
                groupingTypes.contains(ChatLogGroupingType.Last) -> groupBinder.groupFirstAndLast(chatLog, isEqualsPrevSender)
                else -> groupBinder.groupFirst(chatLog, isEqualsPrevSender)
            }
            groupingTypes.contains(ChatLogGroupingType.Normal) -> groupBinder.groupNormal(chatLog, isEqualsPrevSender)
            groupingTypes.contains(ChatLogGroupingType.Last) -> groupBinder.groupLast(chatLog, isEqualsPrevSender)
        }
    }

    /**
     * False when the tag is unset or is not a Long. Otherwise it compares the tag with the given
     * id.
     */
    protected fun hasValidChatLogId(chatLogId: Long): Boolean {
        return itemView.tag is Long && itemView.tag as Long == chatLogId
    }

    /**
     * Web and email links are added first, so the phone pass can skip digits already inside those
     * spans. For example, a number inside a URL does not become a tel: link.
     */
    protected fun linkifyMessage(textView: TextView) {
        val mask = textView.autoLinkMask
        // Clearing the mask keeps the TextView's own auto-linking from running while spans are
        // added here. The saved mask is put back afterward.
        textView.autoLinkMask = 0
        Linkify.addLinks(textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        // Narrows the mailto spans from the first pass to just the address, and adds any addresses
        // still unlinked.
        fixEmailLinks(textView)
        // Matches use the "tel:" scheme. For example, "010-1234-5678" matches the mobile branch of
        // the pattern.
        Linkify.addLinks(textView, KOREAN_PHONE_PATTERN, "tel:", LINK_NO_OVERLAP_FILTER, null)
        textView.autoLinkMask = mask
    }

    /**
     * A null position posts AttachmentExpiredEvent for the whole log. A position posts
     * MultiPhotoAttachmentExpiredEvent for that one photo in a multi-photo log.
     */
    protected fun onAttachmentExpired(chatLog: ChatLog, position: Int? = null) {
        when (position) {
            null -> EventBus.getDefault().post(AttachmentExpiredEvent(chatLog.id))
            else -> EventBus.getDefault().post(MultiPhotoAttachmentExpiredEvent(chatLog.id, position))
        }
    }

    /**
     * Installs both the touch forwarding and the long-click listener, since swallowing the lift
     * relies on the flag that the long-click listener sets.
     */
    protected fun setLongClickListenerForAutoLink(view: View) {
        view.setOnTouchListener(autoLinkInterceptTouchListener)
        setLongClickListenerForChatLog(view)
    }

    protected fun setLongClickListenerForChatLog(view: View) {
        view.setOnLongClickListener(onLongClickListenerForChatLog)
    }

    fun unbindHighlight() {
        highlightBinder.unbind()
    }

    /**
     * Glide errors raised as IllegalArgumentException are logged and the load is dropped. A known
     * case is starting a load for a destroyed activity.
     */
    protected fun loadImage(imageView: ImageView, url: String?, @DrawableRes placeHolderResId: Int, @DrawableRes errorResId: Int, isDiskCacheAllowed: Boolean, vararg transformations: Transformation<Bitmap>) {
        try {
            when {
                // With transformations and no URL, the placeholder resource itself is loaded and
                // transformed, so the shape matches what a real image would have. A null URL
                // without transformations falls to the other branch.
                ArrayUtils.isNotEmpty(transformations) && url == null ->
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(placeHolderResId)
                            .transform(*transformations)
                            .diskCacheStrategy(if (isDiskCacheAllowed) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                            .error(errorResId)
                            .dontAnimate()
                            .thumbnail(0.1f)
                            .into(imageView)
                else ->
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(url)
                            .apply { if (ArrayUtils.isNotEmpty(transformations)) transform(*transformations) }
                            .placeholder(placeHolderResId)
                            .diskCacheStrategy(if (isDiskCacheAllowed) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                            .error(errorResId)
                            .dontAnimate()
                            .thumbnail(0.1f)
                            .into(imageView)
            }
        } catch (ex: IllegalArgumentException) {
            // The image view keeps whatever it showed before, since no placeholder is applied on
            // this path.
            Logger.d(ex.toString())
        }
    }

    /**
     * Same as the String overload, except that it takes a Uri and zeroes the view's bounds before
     * loading.
     */
    protected fun loadImage(imageView: ImageView, uri: Uri?, @DrawableRes placeHolderResId: Int, @DrawableRes errorResId: Int, isDiskCacheAllowed: Boolean, vararg transformations: Transformation<Bitmap>) {
        // Sets the view's bounds to zero size at the origin before the request.
        imageView.layout(0, 0, 0, 0)
        try {
            when {
                ArrayUtils.isNotEmpty(transformations) && uri == null ->
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(placeHolderResId)
                            .transform(*transformations)
                            .diskCacheStrategy(if (isDiskCacheAllowed) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                            .error(errorResId)
                            .dontAnimate()
                            .thumbnail(0.1f)
                            .into(imageView)
                else ->
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(uri)
                            .apply { if (ArrayUtils.isNotEmpty(transformations)) transform(*transformations) }
                            .placeholder(placeHolderResId)
                            .diskCacheStrategy(if (isDiskCacheAllowed) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                            .error(errorResId)
                            .dontAnimate()
                            .thumbnail(0.1f)
                            .into(imageView)
            }
        } catch (ex: IllegalArgumentException) {
            Logger.d(ex.toString())
        }
    }

    companion object {
        /**
         * Digits directly before or after the number reject the match, so fragments of longer
         * digit runs are not linked. Separators may be a hyphen, whitespace or a dot.
         */
        private val KOREAN_PHONE_PATTERN: Pattern = Pattern.compile(
                "(?<![0-9])"                                       // Match must not be preceded by a digit
                        + "(?:\\+?82[\\-\\s.]?)?"                          // Optional country code +82 or simply 82
                        + "(?:"                                            // Either mobile or other regional phone
                        + "0?1[016789][\\-\\s.]?\\d{3,4}[\\-\\s.]?\\d{4}"  // Starting 0 or no 0 with mobile phone
                        + "|"                                              // or
                        + "0?2[\\-\\s.]?\\d{3,4}[\\-\\s.]?\\d{4}"          // Starting 0 or no 0 with regional number
                        + "|"                                              // or
                        + "0?[3-6]\\d[\\-\\s.]?\\d{3,4}[\\-\\s.]?\\d{4}"  // Starting 0 or no 0 with regional number
                        + "|"                                              // or
                        + "050[0-9][\\-\\s.]?\\d{3,4}[\\-\\s.]?\\d{4}"     // Number starting with 050x
                        + "|"                                              // or
                        + "1[568][0-9]{2}[\\-\\s.]?\\d{4}"                 // Number starting with 15, 16 or 18
                        + ")"
                        + "(?![0-9])"                                      // Match must not be succeeded by a digit
        )

        // Rejects matches that already lie inside a URL span.
        private val LINK_NO_OVERLAP_FILTER = Linkify.MatchFilter { s, start, end ->
            val spannable = s as? Spannable ?: return@MatchFilter true
            // Any URLSpan overlapping the range, including a mailto or tel span added earlier,
            // blocks the new link.
            val spans = spannable.getSpans(start, end, URLSpan::class.java)
            return@MatchFilter spans.isEmpty()
        }

        /**
         * Prefix used both to find email spans and to build their URLs.
         */
        private const val MAILTO = "mailto:"

        /**
         * Works on the TextView's current text only when that text is Spannable. The new links are
         * added in either case.
         */
        fun fixEmailLinks(textView: TextView) {
            (textView.text as? Spannable)?.let {
                trimEmailLinks(it)
            }
            Linkify.addLinks(textView, ScrapManager.EMAIL_ADDRESS, MAILTO, LINK_NO_OVERLAP_FILTER, null)
        }

        @JvmStatic
        fun fixEmailLinks(text: Spannable) {
            trimEmailLinks(text)
            Linkify.addLinks(text, ScrapManager.EMAIL_ADDRESS, MAILTO, LINK_NO_OVERLAP_FILTER, null)
        }

        /**
         * The spans are collected into a list before any are removed, so removing and re-adding
         * spans inside the loop does not disturb the iteration.
         */
        private fun trimEmailLinks(text: Spannable) {
            val urlSpans = text.getSpans(0, text.length, URLSpan::class.java)
                    .filter { it.url.startsWith(MAILTO) }

            urlSpans.forEach { span ->
                val emailRange = emailRangeIn(text, text.getSpanStart(span), text.getSpanEnd(span))
                // The original flags are saved so the narrowed span behaves the same when text is
                // inserted at its edges.
                val flag = text.getSpanFlags(span)
                text.removeSpan(span)

                // When no address matches inside the old span, the span is dropped and not
                // replaced.
                emailRange?.let {
                    // The range is inclusive, so last + 1 gives the exclusive end. For example,
                    // range 3..11 becomes subSequence(3, 12) and a span over 3 to 12.
                    val email = text.subSequence(it.first, it.last + 1).toString()
                    text.setSpan(URLSpan(MAILTO + email), it.first, it.last + 1, flag)
                }
            }
        }

        /**
         * Searches only within start to end of the whole text and returns the first match as an
         * inclusive range.
         */
        internal fun emailRangeIn(text: CharSequence, start: Int, end: Int): IntRange? {
            val matcher = ScrapManager.EMAIL_ADDRESS.matcher(text).region(start, end)

            if (matcher.find()) {
                // matcher.end() is exclusive. For example, a match at start 3 with end 12 becomes
                // 3..11.
                return IntRange(matcher.start(), matcher.end() - 1)
            }

            // Null means no address lies within the region, and trimEmailLinks then drops the
            // span.
            return null
        }
    }
}
