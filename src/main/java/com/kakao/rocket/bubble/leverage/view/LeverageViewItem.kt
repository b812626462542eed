/*
 * Base class for chat-bubble views that render a LeverageInfo message. It holds the context, the
 * inflater and the message data, plus chat state that setChatInfo sets; subclasses supply
 * updateLayout and reuse the shared button, click, footer and highlight helpers. Button rows are
 * handled in two passes. buildButtonView filters the displayable buttons, inflates one view per
 * button and sets spacing. updateButtonViews then fills those same views with text, icons and
 * click handlers, so it needs a container built from the same button list. A click resolves a Link
 * and sends it to onClickEvent, or posts it to the default EventBus when no callback is set.
 */
package com.kakao.rocket.bubble.leverage.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.TextDecorator
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.component.Button
import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.ButtonType
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.Thumbnail
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.bubble.leverage.view.content.Decorator
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.isBlankOrNull
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.isNotEmptyOrNull
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.widget.CenterImageSpan

import org.greenrobot.eventbus.EventBus

/**
 * Takes a nullable LeverageInfo but stores a non-null one, so every helper below reads
 * leverageInfo without null checks.
 */
abstract class LeverageViewItem(context: Context, leverageInfo: LeverageInfo?) : Decorator {

    companion object {
        /**
         * Footer kinds read by buildFooterLayout; footerType starts at FOOTER_TYPE_NONE, so no
         * footer is added unless a caller changes it.
         */
        val FOOTER_TYPE_AD = 1
        val FOOTER_TYPE_SERVICE = 2
        val FOOTER_TYPE_NONE = 0

        /**
         * Any buttonType other than this value takes the vertical layout in createButtonView and
         * in the two button passes.
         */
        const val BUTTON_TYPE_HORIZONTAL = 0
        /**
         * Both button passes cap the rendered buttons at MAX_SIZE_ITL / 2, which is 5. With 7
         * displayable buttons only the first 5 get views.
         */
        const val MAX_SIZE_ITL = 10

        private const val BRANDTALK_SID = "plusfriend_brandtalk"

        /**
         * View-tag key under which setClickPos stores a click position and setClickListener looks
         * it up.
         */
        @JvmField
        val LEVERAGE_LOG_TAG_ID: Int = R.id.leverage_log_tag_id

        /**
         * LOCK and UNLOCK are plain booleans; UNLOCK (false) is the highlight value passed to
         * setButtonView when a button has no highlight value.
         */
        const val LOCK = true
        const val UNLOCK = false
    }

    protected var context: Context = context
    protected var inflater = LayoutInflater.from(context)
    /**
     * A null argument is swapped for LeverageUtils.newDefaultLeverageInfo() when the object is
     * created.
     */
    protected var leverageInfo: LeverageInfo = leverageInfo ?: LeverageUtils.newDefaultLeverageInfo()
    /**
     * When set, link clicks are delivered here instead of being posted to EventBus.
     */
    var onClickEvent: ((ChatLogClickEvent) -> Unit)? = null
    var onLongClickListener: View.OnLongClickListener? = null
    var footerType: Int = FOOTER_TYPE_NONE

    var chatLog: ChatLog? = null
        private set
    /**
     * Reading this before setChatInfo has run throws UninitializedPropertyAccessException, because
     * it is lateinit with a private setter.
     */
    lateinit var chatMessageType: ChatMessageType
        private set
    /**
     * Decides whether getDisplayableButtonList applies the sender or the receiver visibility rule
     * to each button.
     */
    var isMineChatLog: Boolean = false
        private set

    /**
     * Call this before building or updating buttons, since button filtering reads isMineChatLog.
     */
    fun setChatInfo(chatLog: ChatLog?, isMineChatLog: Boolean, chatMessageType: ChatMessageType) {
        this.chatLog = chatLog
        this.isMineChatLog = isMineChatLog
        this.chatMessageType = chatMessageType
    }

    val isForwardable: Boolean
        get() = leverageInfo.isForwardable

    abstract fun updateLayout(layout: ViewGroup)

    open fun updateFooterLayout(layout: ViewGroup) {}

    /**
     * Replaces only the bottom padding, with Metrics.toPx(11), and keeps the layout's existing
     * left, top and right padding.
     */
    open fun buildLayout(layout: ViewGroup) {
        val bottom: Int = Metrics.toPx(11)
        layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, bottom)
    }

    /**
     * Only FOOTER_TYPE_SERVICE adds a view. The layout is inflated with attachToRoot false so it
     * gets layout params from the parent, then it is added explicitly.
     */
    open fun buildFooterLayout(layout: ViewGroup) {
        when (this.footerType) {
            FOOTER_TYPE_AD -> {
            }
            FOOTER_TYPE_SERVICE -> {
                inflater.inflate(R.layout.chat_room_item_element_leverage_footer_service, layout, false).let {
                    layout.addView(it)
                }
            }
        }
    }

    open fun updatePadding(layout: ViewGroup) {}

    open fun updateMargin(view: View) {}

    open fun isDefaultView(): Boolean = true

    /**
     * The base version returns the same selector whatever isUseErrorButtonBg says; setButtonView
     * passes the button's errorOnMessagePreview so overrides can choose a different drawable.
     */
    open fun getButtonBackground(
            @Suppress("UNUSED_PARAMETER")
            isUseErrorButtonBg: Boolean? = false
    ): Int {
        return R.drawable.selector_btn_bubble
    }

    /**
     * Installs a debounced click handler that picks a Link when the click happens, not when the
     * handler is set. This lets isClickable, the carousel default link and leverageInfo.link
     * change between binding and clicking.
     */
    open fun setClickListener(v: View?, link: Link?, isUseDefaultLink: Boolean = true) {
        if (v != null) {
            v.setOnGentleClickListener { click ->
                if (isClickable()) {
                    // a link without any target counts as no link
                    val validLink: Link? = if (link != null && link.lca.isBlankOrNull() && link.lmo.isBlankOrNull() && link.lew.isBlankOrNull()) null else link
                    var tempLink: Link? = validLink

                    // With isUseDefaultLink, a valid explicit link wins. Without one, the carousel
                    // default link is used if isValid() is true, and otherwise leverageInfo.link.
                    // For example, a blank button link on a carousel item whose default link is
                    // invalid ends up with leverageInfo.link. Without isUseDefaultLink, only the
                    // explicit link counts.
                    if (isUseDefaultLink) {
                        tempLink = getCarouselDefaultLink()
                        Logger.d("### $tempLink")
                        if (tempLink?.isValid() != true) {
                            tempLink = this@LeverageViewItem.leverageInfo.link
                        }
                        Logger.d("### $tempLink")
                        if (validLink != null) {
                            tempLink = validLink
                        }
                    }

                    Logger.d("### $validLink $tempLink")
                    Logger.d("### ${LeverageUtils.isSupportedVersion(leverageInfo)}")
                    // Nothing is delivered when no link resolved or when
                    // LeverageUtils.isSupportedVersion rejects this message.
                    if (tempLink != null && LeverageUtils.isSupportedVersion(leverageInfo)) {
                        if (click.getTag(LEVERAGE_LOG_TAG_ID) != null) {
                            var clickPos = ""
                            click.getTag(LEVERAGE_LOG_TAG_ID)?.let {
                                clickPos = it as String
                            }
                        }
                        Logger.d("### ${tempLink.lat}")
                        // invoke?. gives null only when onClickEvent is unset, and only then does
                        // the elvis post the Link to the default EventBus. A set callback returns
                        // Unit, so nothing is posted.
                        onClickEvent?.invoke(ChatLogClickEvent.ButtonClickEvent(tempLink))
                                ?: EventBus.getDefault().post(tempLink)
                    }
                }
            }
        }
        // Assigned on every call, so the current onLongClickListener replaces whatever the view
        // had before, even when it is null.
        if (v != null) {
            v.setOnLongClickListener(onLongClickListener)
        }
    }

    /**
     * The value is read back under LEVERAGE_LOG_TAG_ID inside the click handler that
     * setClickListener installs.
     */
    open fun setClickPos(v: View, clickPos: String) {
        v.setTag(LEVERAGE_LOG_TAG_ID, clickPos)
    }

    /**
     * Rich buttons get the RelativeLayout item, and all others get a horizontal or vertical
     * LinearLayout item. Views are not attached here; callers add them and then cast their layout
     * params.
     */
    private fun createButtonView(viewGroup: ViewGroup, buttonType: Int, item: ButtonListItem): View {
        val button: Button? = item.button
        return when {
            button?.isRichButton == true ->
                inflater.inflate(R.layout.chat_room_item_element_leverage_rich_button_item_layout, viewGroup, false) as RelativeLayout
            buttonType == BUTTON_TYPE_HORIZONTAL ->
                inflater.inflate(R.layout.chat_room_item_element_leverage_button_item_layout, viewGroup, false) as LinearLayout
            else -> inflater.inflate(R.layout.chat_room_item_element_leverage_vertical_button_item_layout, viewGroup, false) as LinearLayout
        }
    }

    /**
     * Keeps the input order and drops items with no button. A type found in ButtonType.values()
     * passes only if it is ADDCH, ADDCH2 or RICH. Any other type passes when the button is
     * displayable for the sender (own message) or for the receiver.
     */
    private fun getDisplayableButtonList(buttonListItems: List<ButtonListItem>): MutableList<ButtonListItem> {
        val buttons: MutableList<ButtonListItem> = ArrayList()
        for (buttonListItem: ButtonListItem in buttonListItems) {
            val button = buttonListItem.button
            if (button != null) {
                if (ButtonType.values().contains(button.type)) {
                    val type = button.type
                    if (type == ButtonType.ADDCH ||
                            type == ButtonType.ADDCH2 ||
                            type == ButtonType.RICH) {
                        buttons.add(buttonListItem)
                    }
                } else {
                    if ((this.isMineChatLog && button.isDisplayableForSender()) || (!this.isMineChatLog && button.isDisplayableForReceiver())) {
                        buttons.add(buttonListItem)
                    }
                }
            }
        }
        return buttons
    }

    /**
     * Returns the rich subset in its original order; the index of a button in this list drives
     * spacing and child lookup in both button passes.
     */
    private fun getRichButtonList(buttonListItems: List<ButtonListItem>): MutableList<ButtonListItem> {
        val richButtons: MutableList<ButtonListItem> = ArrayList()
        for (buttonListItem: ButtonListItem in buttonListItems) {
            val button = buttonListItem.button
            if (button?.isRichButton == true) {
                richButtons.add(buttonListItem)
            }
        }
        return richButtons
    }

    open fun isBrandtalkLongMessage(title: String): Boolean {
        return false
    }

    /**
     * Hides the container through setButtonContainerVisibility and returns false in three cases:
     * the list is null, nothing is displayable, or a horizontal layout would hold three or more
     * plain buttons. For example, horizontal with 4 buttons, 1 of them rich, leaves 3 plain ones
     * and the row is hidden.
     */
    protected fun buildButtonView(buttonContainer: ViewGroup, buttonListItems: List<ButtonListItem>?, buttonType: Int): Boolean {
        if (buttonListItems == null) {
            setButtonContainerVisibility(buttonContainer)
            return false
        }

        val buttons: MutableList<ButtonListItem> = getDisplayableButtonList(buttonListItems)
        val buttonSize: Int = if (buttons.size > MAX_SIZE_ITL / 2) {
            MAX_SIZE_ITL / 2
        } else {
            buttons.size
        }
        val richButtons: MutableList<ButtonListItem> = getRichButtonList(buttons)
        val richButtonSize = richButtons.size
        // True when the capped button count equals the rich count, meaning no plain row is needed
        // above the rich buttons.
        val isAllOfRichButton = buttonSize == richButtonSize
        if ((buttonType == BUTTON_TYPE_HORIZONTAL && buttonSize - richButtonSize >= 3) || buttons.isEmpty()) {
            setButtonContainerVisibility(buttonContainer)
            return false
        }

        if (buttonContainer is LinearLayout) {
            buttonContainer.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            // Horizontal orientation is used only for a horizontal type with no rich buttons.
            // Mixed rows stack vertically so the rich buttons sit under the plain row.
            buttonContainer.orientation = if (buttonType == BUTTON_TYPE_HORIZONTAL && richButtonSize == 0) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }
        // Clears views from an earlier bind so that children are not added twice.
        if (buttonSize > 0) {
            buttonContainer.removeAllViews()
        }

        // In a mixed horizontal layout, plain buttons go into a horizontal row that becomes child
        // 0 of the container, and rich buttons are added directly to the container after it.
        // updateButtonViews depends on this order. When all buttons are rich, the row is created
        // but never attached.
        if (buttonType == BUTTON_TYPE_HORIZONTAL && richButtonSize > 0) {
            val buttonLayoutTop = LinearLayout(context)
            buttonLayoutTop.orientation = LinearLayout.HORIZONTAL
            buttonLayoutTop.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (!isAllOfRichButton) {
                // The row is added before its params are cast, because LinearLayout.addView
                // converts plain ViewGroup.LayoutParams into margin-capable
                // LinearLayout.LayoutParams.
                buttonContainer.addView(buttonLayoutTop)
                (buttonLayoutTop.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                (buttonLayoutTop.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = Metrics.toPx(4)
            }

            for (i: Int in 0 until buttonSize) {
                val buttonListItem = buttons[i]
                val button = buttonListItem.button
                var buttonView: View? = null

                if (button?.isRichButton == false) {
                    buttonView = createButtonView(buttonLayoutTop, buttonType, buttonListItem)
                    buttonLayoutTop.addView(buttonView)
                    // Puts a 4-unit end gap after each plain button except the last plain one.
                    // With 3 buttons where the last is rich, buttonSize - richButtonSize - 1 is 1,
                    // so only index 0 gets the gap.
                    if (buttonSize > 1 && i < buttonSize - richButtonSize - 1) {
                        (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = Metrics.toPx(4)
                        (buttonView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                    }
                    // A lone button has its start and end margins cleared.
                    if (buttonSize == 1) {
                        (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                        (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
                    }
                } else {
                    buttonView = createButtonView(buttonContainer, buttonType, buttonListItem)
                    buttonContainer.addView(buttonView)
                    // Position among the rich buttons: all but the last get a 4-unit bottom
                    // margin. A 7-unit top margin goes on any rich button that has the plain row
                    // or another rich button above it.
                    val richButtonIndex = getRichButtonList(buttons).indexOf(buttonListItem)

                    if (richButtonSize > 1) {
                        if (richButtonIndex < richButtonSize - 1) {
                            (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                            (buttonView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = Metrics.toPx(4)
                        }
                        if (!isAllOfRichButton || richButtonIndex > 0) {
                            (buttonView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = Metrics.toPx(7)
                        }
                    }

                    // A single rich button gets the 7-unit top gap only when a plain row sits
                    // above it, and it always loses its side margins.
                    if (richButtonSize == 1) {
                        if (!isAllOfRichButton) {
                            (buttonView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = Metrics.toPx(7)
                        }
                        (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                        (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
                    }
                }
            }
        } else {
            // Vertical types, and horizontal types with only plain buttons, add every button
            // straight to the container. Every button except the last is spaced 4 units along the
            // layout's axis (end margin if horizontal, bottom margin if vertical).
            for (i: Int in 0 until buttonSize) {
                val buttonListItem = buttons[i]
                val button = buttonListItem.button
                var buttonView: View

                buttonView = createButtonView(buttonContainer, buttonType, buttonListItem)
                buttonContainer.addView(buttonView)

                if (buttonSize > 1) {
                    if (i < buttonSize - 1) {
                        if (buttonType == BUTTON_TYPE_HORIZONTAL) {
                            (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = Metrics.toPx(4)
                            (buttonView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                        } else {
                            (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                            (buttonView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = Metrics.toPx(4)
                        }
                    }

                    // In this path, a rich button that is not first also gets a 7-unit top gap.
                    if (button?.isRichButton == true && i > 0) {
                        (buttonView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = Metrics.toPx(7)
                    }
                }
                if (buttonSize == 1) {
                    (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                    (buttonView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
                }
            }
        }
        return true
    }

    /**
     * Recomputes the same filtered and capped list as buildButtonView and checks that the
     * container still has the structure built for it. On a mismatch it logs, hides the container
     * and returns false before binding anything.
     */
    protected fun updateButtonViews(buttonContainer: ViewGroup, buttonListItems: List<ButtonListItem>?, buttonType: Int): Boolean {
        if (buttonListItems == null) {
            setButtonContainerVisibility(buttonContainer)
            return false
        }

        val buttons = getDisplayableButtonList(buttonListItems)
        val buttonSize = if (buttons.size > MAX_SIZE_ITL / 2) {
            MAX_SIZE_ITL / 2
        } else {
            buttons.size
        }
        val richButtons = getRichButtonList(buttons)
        val richButtonSize = richButtons.size
        val isAllOfRichButton = buttonSize == richButtonSize

        // For a mixed layout the expected count is (children minus the row) plus the row's own
        // children. With 2 plain buttons and 1 rich one, the container holds 2 children and the
        // row holds 2, and 1 + 2 = 3 matches buttonSize.
        if (buttonType == BUTTON_TYPE_HORIZONTAL && richButtonSize > 0 && !isAllOfRichButton) {
            var buttonLayoutCount = buttonContainer.childCount - 1
            var childCount = buttonContainer.getChildAt(0)?.let { (it as LinearLayout).childCount } ?: 0
            if (buttonLayoutCount + childCount != buttonSize) {
                Logger.e("Button view count does not match displayable button(with rich) count.")
                setButtonContainerVisibility(buttonContainer)
                return false
            }
        } else {
            if (buttonContainer.childCount != buttonSize) {
                Logger.e("Button view count does not match displayable button count.")
                setButtonContainerVisibility(buttonContainer)
                return false
            }
        }

        // A rich button binds to container child richButtonIndex, shifted by one when the plain
        // row occupies index 0. Plain buttons bind to the row's children in order, using a running
        // counter.
        if (buttonType == BUTTON_TYPE_HORIZONTAL && richButtonSize > 0) {
            var buttonLayoutIndex = 0

            for (i: Int in 0 until buttonSize) {
                val buttonListItem = buttons[i]
                val button = buttonListItem.button

                if (button?.isRichButton == true) {
                    val richButtonIndex = richButtons.indexOf(buttonListItem)
                    buttonContainer.getChildAt(
                            if (isAllOfRichButton) {
                                richButtonIndex
                            } else {
                                // Button Layout index 0 exists.
                                richButtonIndex + 1
                            }
                    ).let {
                        setRichButtonView(it as RelativeLayout, buttonListItem)
                    }
                } else {
                    val buttonLayoutTop = buttonContainer.getChildAt(0) as LinearLayout
                    setButtonView(
                            buttonListItem,
                            buttonLayoutTop.getChildAt(buttonLayoutIndex) as LinearLayout,
                            button?.highlight ?: UNLOCK
                    )
                    buttonLayoutIndex++
                }
            }
        } else {
            // Without a plain row, container child i corresponds directly to button i.
            for (i: Int in 0 until buttonSize) {
                val buttonListItem = buttons[i]
                val button = buttonListItem.button

                if (button?.isRichButton == true) {
                    buttonContainer.getChildAt(i).let {
                        setRichButtonView(it as RelativeLayout, buttonListItem)
                    }
                } else {
                    buttonContainer.getChildAt(i).let {
                        setButtonView(
                                buttonListItem,
                                it as LinearLayout,
                                button?.highlight ?: UNLOCK
                        )
                    }
                }
            }
        }
        return true
    }

    private fun needToUpdate(): Boolean = !LeverageUtils.isSupportedVersion(leverageInfo)

    /**
     * The icon loads through Glide and falls back to no_media_image on error. With a description,
     * title and description are each one line. Without one, the title may wrap to two lines and
     * the description is hidden. Clicks use the default-link resolution in setClickListener.
     */
    private fun setRichButtonView(richButtonContainer: RelativeLayout, item: ButtonListItem) {
        val icon = richButtonContainer.findViewById<ImageView>(R.id.icon)
        val title = richButtonContainer.findViewById<TextView>(R.id.title)
        val description = richButtonContainer.findViewById<TextView>(R.id.description)

        item.button?.let { button ->
            Glide.with(context)
                    .load(button.icon)
                    .error(R.drawable.no_media_image)
                    .into(icon)
            title.text = button.title
            if (button.description.isNotEmptyOrNull()) {
                title.setSingleLine()
                description.setSingleLine()
                description.visible()
                description.text = button.description
            } else {
                title.setSingleLine(false)
                title.maxLines = 2
                description.gone()
            }
            setClickListener(richButtonContainer, item.link)
        }
    }

    /**
     * Shows the icon only when one is set and the button is not a type button. A type button is
     * forced to the highlighted background, gets its own label and uses setAddChClickListener.
     * Other buttons keep their title and the usual setClickListener.
     */
    private fun setButtonView(item: ButtonListItem, buttonContainer: LinearLayout, highlight: Boolean) {
        var isHighLight = highlight
        val icon = buttonContainer.findViewById<ImageView>(R.id.icon)
        val button = buttonContainer.findViewById<TextView>(R.id.button)
        item.button?.let { buttonInfo ->
            if (buttonInfo.icon.isNotBlankOrNull() && !buttonInfo.isTypeButton) {
                icon.visible()
                Glide.with(context)
                        .load(buttonInfo.icon)
                        .into(icon)
            } else {
                icon.gone()
            }
            button.text = buttonInfo.title

            if (buttonInfo.isTypeButton) {
                isHighLight = true

                // The leading space is a placeholder character; the span set over range 0 to 1
                // draws the icon in its place.
                val sb = SpannableStringBuilder(" " + context.resources.getString(R.string.plus_home_text_for_add_friend))
                ContextCompat.getDrawable(context, R.drawable.chatmsg_btn_ico_addchannel)?.let {
                    // The drawable needs bounds before it is used in an image span, or it would
                    // draw with zero size.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)

                    val centerImageSpan = CenterImageSpan(it)
                    sb.setSpan(
                            centerImageSpan,
                            0,
                            1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // SPANNABLE keeps the span on the text so the icon actually renders.
                button.setText(sb, TextView.BufferType.SPANNABLE)

                setAddChClickListener(buttonContainer, item.link)
            } else {
                setClickListener(buttonContainer, item.link)
            }

            // A highlighted button uses the yellow selector; otherwise getButtonBackground picks
            // the drawable from the button's preview-error flag.
            buttonContainer.setBackgroundResource(
                    when {
                        isHighLight -> R.drawable.selector_cmn_btn_yellow
                        else -> getButtonBackground(
                                isUseErrorButtonBg = buttonInfo.errorOnMessagePreview)
                    }
            )
        }
    }

    /**
     * A plain click listener: it does not check isClickable or the supported version, and a null
     * link makes the click do nothing.
     */
    private fun setAddChClickListener(v: View?, link: Link?) {
        v?.setOnClickListener {
            link?.let {
                onClickEvent?.invoke(ChatLogClickEvent.ButtonClickEvent(link))
                        ?: EventBus.getDefault().post(link)
            }
        }
    }

    /**
     * Chooses the view to show or hide by LeverageType. COMMERCE toggles the parent. FEED toggles
     * the container when wide and the parent otherwise. All other types toggle the container.
     * Every call in this class leaves isVisible at false, so the chosen view is hidden.
     */
    private fun setButtonContainerVisibility(buttonContainer: ViewGroup, isVisible: Boolean = false) {
        when (LeverageType.getType(leverageInfo)) {
            LeverageType.COMMERCE -> (buttonContainer.parent as View).visibility = if (isVisible) View.VISIBLE else View.GONE
            LeverageType.FEED -> {
                if (leverageInfo.isWideType) {
                    buttonContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
                } else {
                    (buttonContainer.parent as View).visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
            else -> buttonContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    val isCarousel: Boolean
        get() = leverageInfo.isCarousel()

    val isBigChat: Boolean
        get() = leverageInfo.isWideType

    /**
     * Needs both flags: isBigChat (leverageInfo.isWideType) and leverageInfo.isWideBubble.
     */
    val isWideType: Boolean
        get() = isBigChat && leverageInfo.isWideBubble

    val isBrandtalk: Boolean
        get() = leverageInfo.isBrandtalk

    val isAd: Boolean
        get() = leverageInfo.isAd

    val isCarouselSubItem: Boolean
        get() = leverageInfo.isCarouselSubItem()

    /**
     * Compares the service id against BRANDTALK_SID; a null serviceId gives false.
     */
    val isSidBrandtalk: Boolean
        get() = BRANDTALK_SID == leverageInfo.serviceId


    /**
     * Returning null makes setClickListener fall back to leverageInfo.link when no explicit link
     * is valid.
     */
    open fun getCarouselDefaultLink(): Link? {
        return null
    }

    /**
     * Checked each time a click happens, so an override can turn clicks off after the listener has
     * been installed.
     */
    open fun isClickable(): Boolean {
        return true
    }

    /**
     * Removes the search linkify tag from the view; passing null does nothing.
     */
    override fun clearHighLight(view: TextView?) {
        view?.setTag(R.id.search_linkify_tag_id, null)
    }

    /**
     * No-op in the base class.
     */
    override fun applyHighLight(isBigChat: Boolean, contentView: View?, searchText: String, needLinkifyTag: Boolean) {
    }

    /**
     * Does nothing when chatLog is null; otherwise removes the highlight through TextDecorator for
     * this message's leverageInfo.
     */
    open fun unbindTextHighlight(chatLog: ChatLog?, view: View) {
        chatLog?.run {
            TextDecorator.excludeHighlight(this, leverageInfo, view)
        }
    }

    /**
     * Does nothing when chatLog is null; otherwise applies the highlight through TextDecorator for
     * this message's leverageInfo.
     */
    open fun bindTextHighlight(chatLog: ChatLog?, view: View) {
        chatLog?.run {
            TextDecorator.applyHighlight(this, leverageInfo, view)
        }
    }

    /**
     * Sets the scale type before the load starts. If the load fails, the view shows a solid
     * profile_bubble_leverage_default color instead of staying empty.
     */
    fun loadThumbnail(view: ImageView, thumbnail: Thumbnail, scaleType: ImageView.ScaleType) {
        view.scaleType = scaleType
        Glide.with(context)
                .load(thumbnail.thumbnailUrl)
                .error(ColorDrawable(ContextCompat.getColor(context, R.color.profile_bubble_leverage_default)))
                .into(view)
    }

}
