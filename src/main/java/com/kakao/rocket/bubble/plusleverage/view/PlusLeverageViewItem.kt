/*
 * Base class for the views that draw a plus leverage message bubble. It holds the bubble's
 * leverage info and chat context, builds and fills its action button views, wires up clicks and
 * loads images. Subclasses must implement updateLayout and may override the open hooks for layout,
 * footer, margins, clickability and the carousel default link. Call setChatInfo first, because the
 * sender flag it stores decides which buttons are shown. buildButtonView then inflates empty
 * button views into a container, and updateButtonViews fills them; it expects exactly the child
 * structure that buildButtonView made. Clicks go to onClickEvent when it is set and are otherwise
 * posted on the default EventBus.
 */
package com.kakao.rocket.bubble.plusleverage.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.TextDecorator
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonType
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnail
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.bubble.plusleverage.view.content.PlusDecorator
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.widget.CenterImageSpan
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/**
 * A null leverageInfo is replaced by PlusLeverageUtils.newDefaultLeverageInfo(), so the
 * leverageInfo property is never null inside the class.
 */
abstract class PlusLeverageViewItem(
    context: Context,
    leverageInfo: PlusLeverageInfo?
) : PlusDecorator {

    companion object {

        private const val BRANDTALK_SID = "plusfriend_brandtalk"
        /**
         * Any buttonType other than this value gets the vertical item layout and the vertical
         * margin rules.
         */
        const val BUTTON_TYPE_HORIZONTAL = 0
        const val LEVERAGE_LOG_TAG_ID = R.id.leverage_log_tag_id
        const val LOCK = true
        const val MAX_SIZE_ITL = 10
        const val UNLOCK = false

        /**
         * Read by buildFooterLayout: NONE and AD add nothing there, and SERVICE inflates the
         * service footer.
         */
        val FOOTER_TYPE_NONE = 0
        val FOOTER_TYPE_AD = 1
        val FOOTER_TYPE_SERVICE = 2
    }

    var chatLog: ChatLog? = null
        private set
    /**
     * Throws UninitializedPropertyAccessException if read before setChatInfo has run.
     */
    lateinit var chatMessageType: ChatMessageType
        private set
    protected var context: Context = context
    var footerType = FOOTER_TYPE_NONE
    protected var inflater = LayoutInflater.from(context)
    protected var leverageInfo: PlusLeverageInfo = leverageInfo ?: PlusLeverageUtils.newDefaultLeverageInfo()

    /**
     * Stays false until setChatInfo runs, so button filtering before that treats the message as
     * received.
     */
    private var isMineChatLog = false
    /**
     * Read when setClickListener runs and set on the view as it is at that moment; assigning it
     * later does not change views that are already wired.
     */
    var onLongClickListener: View.OnLongClickListener? = null
    var onClickEvent: ((ChatLogClickEvent) -> Unit)? = null

    abstract fun updateLayout(layout: ViewGroup)
    open fun buildLayout(layout: ViewGroup) {
        // Only the bottom padding changes; the other three sides keep their current values.
        val padding = Metrics.toPx(11)
        layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, padding)
    }
    open fun buildFooterLayout(layout: ViewGroup) {
        // The AD branch is empty, so an ad footer adds no view here.
        if(footerType == FOOTER_TYPE_AD) {
        } else if(footerType == FOOTER_TYPE_SERVICE) {
            // Inflated with the layout as root but not attached, then added; each call with the
            // SERVICE type adds another footer view.
            inflater.inflate(R.layout.chat_room_item_element_plus_leverage_footer_service, layout, false)
                .also { view ->
                layout.addView(view)
            }
        }
    }
    open fun updateFooterLayout(layout: ViewGroup) {
    }

    private fun createButtonView(buttonContainer: ViewGroup, buttonType: Int, buttonListItem: PlusButtonListItem): View {
        // A rich button always gets the RelativeLayout item, whatever buttonType is;
        // setRichButtonView and updateButtonViews cast it back to RelativeLayout. Because the view
        // is inflated against the container without being attached, it carries layout params from
        // that container, which the margin code later casts.
        val view: View = if (buttonListItem.button?.isRichButton() == true) {
            inflater.inflate(R.layout.chat_room_item_element_leverage_rich_button_item_layout, buttonContainer, false) as RelativeLayout
        } else if (buttonType == BUTTON_TYPE_HORIZONTAL) {
            inflater.inflate(R.layout.chat_room_item_element_plus_leverage_button_item_layout, buttonContainer, false) as LinearLayout
        } else {
            inflater.inflate(R.layout.chat_room_item_element_plus_leverage_vertical_button_item_layout, buttonContainer, false) as LinearLayout
        }
        return view
    }

    /**
     * Keeps the input order. Items with no button are dropped. ADDCH buttons are always kept.
     * Every other button is kept only if it may be shown to this side, as sender or as receiver,
     * according to isMineChatLog.
     */
    private fun getDisplayableButtonList(buttonListItems: List<PlusButtonListItem>): List<PlusButtonListItem> {
        val displayableButtonList: MutableList<PlusButtonListItem> = mutableListOf()
        for (buttonListItem in buttonListItems) {
            if (buttonListItem.button == null) continue
            
            if (buttonListItem.button.type == PlusButtonType.ADDCH) {
                displayableButtonList.add(buttonListItem)
                continue
            }

            // && binds tighter than ||, so this reads as (mine and shown to the sender) or (not
            // mine and shown to the receiver).
            if (isMineChatLog && buttonListItem.button.isDisplayableForSender() || !isMineChatLog && buttonListItem.button.isDisplayableForReceiver()) {
                displayableButtonList.add(buttonListItem)
            }
        }

        return displayableButtonList
    }

    /**
     * Filters to the rich buttons and keeps their order; the index of an item in this list is what
     * places rich views inside the container.
     */
    private fun getRichButtonList(buttonListItems: List<PlusButtonListItem>): List<PlusButtonListItem> {
        val richButtonList: MutableList<PlusButtonListItem> = mutableListOf()
        for (buttonListItem in buttonListItems) {
            if(buttonListItem.button?.isRichButton() == true) {
                richButtonList.add(buttonListItem)
            }
        }

        return richButtonList
    }

    private fun needToUpdate(): Boolean {
        // True when PlusLeverageUtils reports that the leverage info's version is not supported.
        return !PlusLeverageUtils.isSupportedVersion(leverageInfo)
    }

    /**
     * Used for ADDCH buttons. Unlike setClickListener, it does not check isClickable, apply the
     * default link, check the version or set a long-click listener; a null link makes the click do
     * nothing.
     */
    private fun setAddChClickListener(view: View?, link: PlusLink?) {
        view?.setOnClickListener {
            if(link == null) return@setOnClickListener
            if (onClickEvent != null) {
                onClickEvent?.invoke(ChatLogClickEvent.PlusButtonClickEvent(link))
            } else {
                EventBus.getDefault().post(link)
            }
        }
    }

    /**
     * isVisible defaults to false, and every call in this class passes no flag, so here it only
     * hides. COMMERCE, and FEED when not wide, hide the container's parent; that cast requires the
     * container to be attached, or it throws. All other types hide the container itself.
     */
    private fun setButtonContainerVisibility(buttonContainer: ViewGroup, isVisible: Boolean = false) {
        when(PlusLeverageType.getType(leverageInfo)) {
            PlusLeverageType.COMMERCE -> {
                buttonContainer.parent.let { it as View }.run {
                    this.visibility = if(isVisible) View.VISIBLE else View.GONE
                }
            }
            PlusLeverageType.FEED -> {
                    if(leverageInfo.isWideType()) {
                        buttonContainer.visibility = if(isVisible) View.VISIBLE else View.GONE
                } else {
                        buttonContainer.parent.let { it as View }.run {
                            this.visibility = if(isVisible) View.VISIBLE else View.GONE
                        }
                    }
            } else -> {
                buttonContainer.visibility = if(isVisible) View.VISIBLE else View.GONE
            }
        }
    }
    /**
     * A null item leaves the view untouched. The icon is loaded only when it is non-blank and the
     * button is not a type button; otherwise the icon view is set to gone.
     */
    private fun setButtonView(buttonContainer: LinearLayout, buttonListItem: PlusButtonListItem?, isHighlightButton: Boolean) {
        if(buttonListItem != null) {
            val icon: ImageView = buttonContainer.findViewById(R.id.icon)
            val button: TextView = buttonContainer.findViewById(R.id.button)
            var _isHighlightButton = isHighlightButton

            buttonListItem.button?.let { buttonItem ->
                if (Strings.isNotBlankOrNull(buttonItem.icon) && !buttonItem.isTypeButton()) {
                    Glide
                        .with(context)
                        .load(buttonItem.icon)
                        .into(icon)
                } else {
                    Views.gone(icon)
                }
                button.text = buttonItem.title

                // For a type button, the title set just above is replaced. The span starts with a
                // space, and the CenterImageSpan covers index 0 to 1, so that space is drawn as
                // the add-channel icon, followed by the localized text. This kind of button always
                // gets the highlighted background.
                if (buttonItem.isTypeButton()) {
                    val resources: Resources = context.resources
                    val span = SpannableStringBuilder()
                    span.append(" ${resources.getString(R.string.plus_home_text_for_add_friend)}")

                    val drawable = ContextCompat.getDrawable(context, R.drawable.chatmsg_btn_ico_addchannel)
                    drawable?.let { icon ->
                        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                        span.setSpan(CenterImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    button.setText(span, TextView.BufferType.SPANNABLE)

                    setAddChClickListener(buttonContainer, buttonListItem.link)
                    _isHighlightButton = true
                } else {
                    setClickListener(buttonContainer, buttonListItem.link)
                }

                // The yellow selector is used when the item's highlight flag is set or when the
                // button is a type button; otherwise the normal bubble selector is used.
                buttonContainer.setBackgroundResource(
                    if (_isHighlightButton) R.drawable.selector_cmn_btn_yellow
                    else R.drawable.selector_btn_bubble
                )
            }
        }
    }

    private fun setRichButtonView(buttonContainer: RelativeLayout, buttonListItem: PlusButtonListItem) {
        val image: ImageView = buttonContainer.findViewById(R.id.icon)
        val title: TextView = buttonContainer.findViewById(R.id.title)
        val description: TextView = buttonContainer.findViewById(R.id.description)

        // If the icon fails to load, no_media_image is shown. With no description, the title may
        // wrap to two lines and the description is hidden; otherwise both are single-line and the
        // description is shown.
        buttonListItem.button?.let { buttonItem ->
            Glide
                .with(context)
                .load(buttonItem.icon)
                .error(R.drawable.no_media_image)
                .into(image)

            title.text = buttonItem.title

            if (buttonItem.description.isNullOrBlank()) {
                title.apply {
                    isSingleLine = false
                    maxLines = 2
                }

                Views.gone(description)
            } else {
                title.isSingleLine = true
                description.isSingleLine = true
                Views.visible(description)
                description.text = buttonItem.description
            }

            setClickListener(buttonContainer, buttonListItem.link)
        }
    }

    open fun updateMargin(view: View) {}
    open fun updatePadding(layout: ViewGroup) {}

    /**
     * Does nothing for a null chatLog; unbindTextHighlight mirrors it with excludeHighlight.
     */
    open fun bindTextHighlight(chatLog: ChatLog?, itemView: View) {
        if (chatLog != null) {
            TextDecorator.applyHighlight(chatLog, leverageInfo, itemView)
        }
    }

    open fun unbindTextHighlight(chatLog: ChatLog?, itemView: View) {
        if (chatLog != null) {
            TextDecorator.excludeHighlight(chatLog, leverageInfo, itemView)
        }
    }

    /**
     * Empty here; only clearHighLight does work, removing the search linkify tag from the text
     * view.
     */
    override fun applyHighLight(isMine: Boolean, view: View?, pattern: String, needLinkifyTag: Boolean) {}

    override fun clearHighLight(view: TextView?) {
        view?.setTag(R.id.search_linkify_tag_id, null)
    }

    /**
     * Only inflates empty button views and sets their margins; texts, icons and listeners are
     * filled in later by updateButtonViews. Returns false after hiding the container when the list
     * is null, empty after filtering, or too wide for a horizontal row; otherwise returns true.
     */
    protected fun buildButtonView(buttonContainer: ViewGroup, buttonListItems: List<PlusButtonListItem>?, buttonType: Int): Boolean {
        buttonListItems ?: run {
            setButtonContainerVisibility(buttonContainer)
            return false
        }

        val displayableButtonList = getDisplayableButtonList(buttonListItems)
        // At most five buttons are laid out. Note that the rich count on the next line is taken
        // over the whole filtered list, not just the first five.
        val originalButtonListSize = if (displayableButtonList.size > 5) 5 else displayableButtonList.size
        val richButtonListSize = getRichButtonList(displayableButtonList).size
        val isAllRich = originalButtonListSize == richButtonListSize

        // A horizontal row holds at most two normal buttons. For example, four buttons with one
        // rich give 4 - 1 = 3, so the container is hidden; three buttons with one rich give 2, so
        // layout goes on.
        if (buttonType == BUTTON_TYPE_HORIZONTAL && originalButtonListSize - richButtonListSize >= 3 || displayableButtonList.isEmpty()) {
            setButtonContainerVisibility(buttonContainer)
            return false
        }

        if (buttonContainer is LinearLayout) {
            buttonContainer.gravity = Gravity.CENTER
            // The container is horizontal only for a horizontal type with no rich buttons. With
            // rich buttons it is vertical, so the rich ones stack below the normal row.
            buttonContainer.orientation = if (buttonType == BUTTON_TYPE_HORIZONTAL && richButtonListSize == 0) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }

        if (originalButtonListSize > 0) {
            // Clears the views from any earlier build so they are not added twice; the count is
            // always above zero at this point, because an empty list returned earlier.
            buttonContainer.removeAllViews()
        }

        var buttonView: View
        // Mixed horizontal case: normal buttons go into a nested horizontal row, and rich buttons
        // go directly into the container below it.
        if (buttonType == BUTTON_TYPE_HORIZONTAL && richButtonListSize > 0) {
            val normalButtonContainer = LinearLayout(context)
            normalButtonContainer.orientation = LinearLayout.HORIZONTAL
            normalButtonContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The row is added only when there are normal buttons, and always as child 0.
            // updateButtonViews relies on this when it reads getChildAt(0) and shifts rich indexes
            // by one.
            if (!isAllRich) {
                buttonContainer.addView(normalButtonContainer)

                (normalButtonContainer.layoutParams as MarginLayoutParams).apply {
                    marginEnd = 0
                    bottomMargin = ((4 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()).toInt()

                    normalButtonContainer.layoutParams = this
                }
            }

            for (i in 0 until originalButtonListSize) {
                val currentButtonListItem = displayableButtonList[i]

                if (currentButtonListItem.button != null && !currentButtonListItem.button.isRichButton()) {
                    buttonView = createButtonView(normalButtonContainer, buttonType, currentButtonListItem)
                    normalButtonContainer.addView(buttonView)

                    // i counts over all items, rich ones included. With two normal buttons then
                    // one rich, the limit is 3 - 1 - 1 = 1, so only the button at i = 0 gets the 4
                    // dp end gap before its neighbour.
                    if (originalButtonListSize > 1 && i < originalButtonListSize - richButtonListSize - 1) {
                        (buttonView.layoutParams as MarginLayoutParams).apply {
                            marginEnd =
                                (4 * Resources.getSystem().displayMetrics.density).roundToInt()
                            bottomMargin = 0
                            buttonView.layoutParams = this
                        }
                    }

                    if (originalButtonListSize == 1) {
                        (buttonView.layoutParams as MarginLayoutParams).apply {
                            marginEnd = 0
                            marginStart = 0
                            buttonView.layoutParams = this
                        }
                    }
                } else {
                    // Rich buttons are inflated against and added to the outer container, not the
                    // normal row.
                    buttonView = createButtonView(buttonContainer, buttonType, currentButtonListItem)
                    buttonContainer.addView(buttonView)

                    val richIndex = getRichButtonList(displayableButtonList).indexOf(currentButtonListItem)

                    // With several rich buttons, every one except the last gets a 4 dp bottom gap.
                    // All get a 7 dp top gap except the first when every button is rich, since
                    // nothing sits above it then.
                    if (richButtonListSize > 1) {
                        if (richIndex < richButtonListSize - 1) {
                            (buttonView.layoutParams as MarginLayoutParams).apply {
                                marginEnd = 0
                                bottomMargin =  (4 * Resources.getSystem().displayMetrics.density).roundToInt()
                                buttonView.layoutParams = this
                            }
                        }

                        if (!isAllRich || richIndex > 0) {
                            (buttonView.layoutParams as MarginLayoutParams).apply {
                                topMargin = (7 * Resources.getSystem().displayMetrics.density).roundToInt()
                                buttonView.layoutParams = this
                            }
                        }
                    }

                    // A single rich button gets the 7 dp top gap only when the normal row sits
                    // above it, and it loses its side margins.
                    if (richButtonListSize == 1) {
                        (buttonView.layoutParams as MarginLayoutParams).apply {
                            if (!isAllRich) {
                                topMargin =  (7 * Resources.getSystem().displayMetrics.density).roundToInt()
                            }
                            marginEnd = 0
                            marginStart = 0
                            buttonView.layoutParams = this
                        }
                    }
                }
            }
        } else {
            // Vertical type, or horizontal with no rich buttons: every view goes directly into the
            // container in list order.
            for (i in 0 until originalButtonListSize) {
                val currentButtonListItem = displayableButtonList[i]

                buttonView = createButtonView(buttonContainer, buttonType, currentButtonListItem)
                buttonContainer.addView(buttonView)

                if (originalButtonListSize > 1) {
                    if (i < originalButtonListSize - 1) {
                        (buttonView.layoutParams as MarginLayoutParams).apply {
                            // The gap runs along the stacking direction: an end margin in a
                            // horizontal row, a bottom margin in a vertical stack. The last button
                            // gets neither.
                            if (buttonType == BUTTON_TYPE_HORIZONTAL) {
                                marginEnd =
                                    (4 * Resources.getSystem().displayMetrics.density).roundToInt()
                                bottomMargin = 0
                            } else {
                                marginEnd = 0
                                bottomMargin =
                                    (4 * Resources.getSystem().displayMetrics.density).roundToInt()
                            }

                            buttonView.layoutParams = this
                        }
                    }

                    // Rich buttons after the first get an extra 7 dp top gap.
                    if (currentButtonListItem.button != null && currentButtonListItem.button.isRichButton() && i > 0) {
                        (buttonView.layoutParams as MarginLayoutParams).apply {
                            topMargin = (7 * Resources.getSystem().displayMetrics.density).roundToInt()
                            buttonView.layoutParams = this
                        }
                    }
                }

                if (originalButtonListSize == 1) {
                    (buttonView.layoutParams as MarginLayoutParams).apply {
                        marginEnd = 0
                        marginStart = 0
                        buttonView.layoutParams = this
                    }
                }
            }
        }

        return true
    }

    /**
     * Fills the views made by buildButtonView with the same filtered list. It first checks that
     * the child counts still match that structure; on a mismatch it logs, hides the container and
     * returns false. If every button is filtered out and the container has no children, the checks
     * pass, nothing is bound, the container is not hidden and the result is false.
     */
    protected fun updateButtonViews(buttonContainer: ViewGroup, buttonListItems: List<PlusButtonListItem>?, buttonType: Int): Boolean {
        if (buttonListItems.isNullOrEmpty()) {
            setButtonContainerVisibility(buttonContainer)
            return false
        }

        val displayableButtonList = getDisplayableButtonList(buttonListItems)
        val originalButtonListSize = if (displayableButtonList.size > 5) 5 else displayableButtonList.size
        val richButtonList = getRichButtonList(displayableButtonList)
        val richButtonListSize = richButtonList.size
        val isAllRich = originalButtonListSize == richButtonListSize

        // Mixed horizontal layout: the container holds the normal row plus one view per rich
        // button. For two normal and one rich button, the container has 2 children and the row has
        // 2, and 2 - 1 + 2 = 3 matches the count.
        if (buttonType == BUTTON_TYPE_HORIZONTAL && richButtonListSize > 0 && !isAllRich) {
            val horizontalContainerSize = buttonContainer.getChildAt(0)?.let {
                (it as LinearLayout).childCount
            } ?: 0

            if (buttonContainer.childCount - 1 + horizontalContainerSize != originalButtonListSize) {
                Logger.e("Button view count does not match displayable button(with rich) count.")
                setButtonContainerVisibility(buttonContainer)
                return false
            }
        } else {
            if (buttonContainer.childCount != originalButtonListSize) {
                Logger.e("Button view count does not match displayable button count.")
                setButtonContainerVisibility(buttonContainer)
                return false
            }
        }

        if (buttonType == BUTTON_TYPE_HORIZONTAL && richButtonListSize > 0) {
            var index = 0

            for (i in 0 until originalButtonListSize) {
                val currentButtonListItem = displayableButtonList[i]

                if (currentButtonListItem.button != null && currentButtonListItem.button.isRichButton()) {
                    // The rich index is shifted by one past the normal row at child 0, except when
                    // every button is rich and there is no row.
                    val richIndex = richButtonList.indexOf(currentButtonListItem).let {
                        if (!isAllRich) it + 1 else it
                    }

                    setRichButtonView(buttonContainer.getChildAt(richIndex) as RelativeLayout, currentButtonListItem)
                } else {
                    // Normal buttons are bound in order into the row's children, with index
                    // counting only the normal ones.
                    setButtonView((buttonContainer.getChildAt(0) as LinearLayout).getChildAt(index++) as LinearLayout, currentButtonListItem, currentButtonListItem.button?.highlight ?: false)
                }
            }
        } else {
            for (i in 0 until originalButtonListSize) {
                val currentButtonListItem = displayableButtonList[i]

                if (currentButtonListItem.button != null && currentButtonListItem.button.isRichButton()) {
                    setRichButtonView(buttonContainer.getChildAt(i) as RelativeLayout, currentButtonListItem)
                } else {
                    setButtonView(buttonContainer.getChildAt(i) as LinearLayout, currentButtonListItem, currentButtonListItem.button?.highlight ?: false)
                }
            }
        }

        return originalButtonListSize > 0
    }

    /**
     * Hook for carousel subclasses; setClickListener uses it only when it returns a valid link.
     */
    open fun getCarouselDefaultLink(): PlusLink? {
        return null
    }

    /**
     * The link is resolved on each click, not when the listener is set. A link whose lca, lmo and
     * lew are all blank counts as null. With useDefaultLink, a null link falls back to a valid
     * carousel default link, or else to leverageInfo.link. Nothing is sent when isClickable is
     * false, when no link is left, or when the leverage version is unsupported.
     */
    fun setClickListener(view: View?, link: PlusLink?, useDefaultLink: Boolean = true) {
        view?.setOnGentleClickListener { clicked ->
            var originalLink = link

            if(isClickable()) {
                if (originalLink != null && Strings.isBlankOrNull(originalLink.lca) && Strings.isBlankOrNull(originalLink.lmo) && Strings.isBlankOrNull(originalLink.lew)) {
                   originalLink = null
                }

                if(useDefaultLink) {
                    var defaultLink = getCarouselDefaultLink()

                    if (defaultLink == null || !defaultLink.isValid) {
                        defaultLink = leverageInfo.link
                    }

                    if (originalLink == null) {
                        originalLink = defaultLink
                    }
                }

                if (originalLink != null) {
                    if (PlusLeverageUtils.isSupportedVersion(leverageInfo)) {
                        clicked.getTag(LEVERAGE_LOG_TAG_ID)?.let { it as String }

                        if (onClickEvent != null) {
                            onClickEvent?.invoke(ChatLogClickEvent.PlusButtonClickEvent(originalLink))
                        } else {
                            EventBus.getDefault().post(originalLink)
                        }
                    }
                }
            }
        }

        // Set on every call, even when the view's clicks do nothing.
        view?.setOnLongClickListener(onLongClickListener)
    }

    open fun setClickPos(view: View, name: String?) {
        // Stores the name under the same tag id that the click handler in setClickListener looks
        // up.
        view.setTag(LEVERAGE_LOG_TAG_ID, name)
    }

    /**
     * Call before building buttons, since isMineChatLog decides which buttons
     * getDisplayableButtonList keeps, and before anything reads chatMessageType.
     */
    fun setChatInfo(chatLog: ChatLog?, isMineChatLog: Boolean, chatMessageType: ChatMessageType) {
        this.chatLog = chatLog
        this.isMineChatLog = isMineChatLog
        this.chatMessageType = chatMessageType
    }

    open fun isDefaultView() = true
    open fun isBrandtalkLongMessage(title: String): Boolean {
        return false
    }
    open fun isClickable(): Boolean {
        return true
    }

    fun isCarousel(): Boolean {
        return leverageInfo.isCarousel()
    }

    fun isCarouselSubItem(): Boolean {
        return leverageInfo.isCarouselSubItem()
    }

    fun isAd(): Boolean {
        return leverageInfo.isAd()
    }

    fun isBigChat(): Boolean {
        return leverageInfo.isWideType()
    }

    /**
     * True only when the info is a wide type, as isBigChat checks, and also a wide bubble.
     */
    fun isWideType(): Boolean {
        return isBigChat() && leverageInfo.isWideBubble()
    }

    fun isForwardable(): Boolean {
        return leverageInfo.isForwardable()
    }

    fun isMineChatLog() = isMineChatLog

    fun isBrandtalk()= leverageInfo.isBrandtalk()

    fun isSidBrandtalk() =  leverageInfo.serviceId == BRANDTALK_SID

    /**
     * The scale type is set before the load. If loading fails, the view shows a plain drawable in
     * the default leverage profile color.
     */
    fun loadThumbnail(imageView: ImageView, thumbnail: PlusThumbnail, scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
        Glide
            .with(context)
            .load(thumbnail.thumbnailUrl)
            .error(ColorDrawable(ContextCompat.getColor(context, R.color.profile_bubble_leverage_default)))
            .into(imageView)
    }
}
