/*
 * Renders a fallback leverage bubble with a title, a message and one button, picked according to
 * the leverage type resolved from leverageInfo. buildLayout inflates the default layout into the
 * container. updateLayout then binds the child views, resolves the type, picks the strings, sets
 * the visibility of each part and its dividers, and wires the button. The resolved type is kept in
 * a field, so isClickable reflects the last updateLayout call and reports the UPDATE default
 * before one has run.
 */
package com.kakao.rocket.bubble.leverage.view.content

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.Metrics

class DefaultViewItem(context: Context, attachment: LeverageAttachment) : LeverageViewItem(context, attachment.leverageInfo) {
    private var titleView: TextView? = null
    private var firstDividerView: View? = null
    private var secondDividerView: View? = null
    private var messageView: TextView? = null
    private var buttonContainer: View? = null
    private var buttonView: TextView? = null

    /**
     * Starts as UPDATE and is overwritten on every updateLayout; isClickable reads it between
     * binds.
     */
    private var leverageType = LeverageType.UPDATE

    override fun isDefaultView(): Boolean = true

    /**
     * Enum constants are singletons, so the identity check matches equality here; only ILLEGAL
     * makes the item non-clickable.
     */
    override fun isClickable(): Boolean = leverageType !== LeverageType.ILLEGAL

    /**
     * The views are looked up again on each updateLayout, and the fields stay null until the first
     * call, hence the safe calls below.
     */
    private fun bindViews(layout: ViewGroup) {
        this.titleView = layout.findViewById(R.id.title)
        this.firstDividerView = layout.findViewById(R.id.divider_padding_1)
        this.secondDividerView = layout.findViewById(R.id.divider_padding_2)
        this.messageView = layout.findViewById(R.id.message)
        this.buttonContainer = layout.findViewById(R.id.button_container)
        this.buttonView = layout.findViewById(R.id.button_text)
    }

    /**
     * UPDATE starts the intent from IntentUtils.getPackageMarketDetailIntent, OMIT hands the
     * button and link to the base setClickListener, and ILLEGAL or any other type attaches nothing
     * here.
     */
    private fun setButtonClickListener(type: LeverageType) {
        when (type) {
            LeverageType.UPDATE -> {
                buttonView?.setOnClickListener { context.startActivity(IntentUtils.getPackageMarketDetailIntent()) }
            }
            LeverageType.ILLEGAL -> {
            }
            LeverageType.OMIT -> {
                setClickListener(buttonView, leverageInfo.link)
            }
            else -> {
            }
        }
    }

    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        inflater.inflate(R.layout.chat_room_item_element_leverage_default, layout, true)
    }

    override fun updateLayout(layout: ViewGroup) {
        bindViews(layout)

        leverageType = LeverageType.getType(leverageInfo)

        var title: String? = null
        var message: String? = null
        var buttonTitle: String? = null

        when (leverageType) {
            LeverageType.UPDATE -> {
                title = context.getString(R.string.title_for_unsupported_version_2)
                message = context.getString(R.string.message_for_unsupported_version_2)
                buttonTitle = context.getString(R.string.title_for_need_to_update)
            }
            LeverageType.ILLEGAL -> {
                title = context.getString(R.string.title_for_unsupported_version_0)
                message = context.getString(R.string.message_for_unsupported_version_0)
            }
            LeverageType.OMIT -> {
                title = leverageInfo.message
                buttonTitle = context.getString(R.string.desc_plus_notice)

                // With no link the button title is dropped, which hides the button container and
                // the second divider below.
                if (leverageInfo.link == null) {
                    buttonTitle = null
                }
            }
            else -> {
            }
        }

        // Blank strings count as empty. The first divider needs both a title and a message, and
        // the second needs a button plus at least one of them. For example, UPDATE fills all three
        // and shows both dividers. ILLEGAL has no button, so only the first divider shows. OMIT
        // with a null link and no message shows only the title, with no dividers.
        val isTitleEmpty = title == null || title.isBlank()
        val isMessageEmpty = message == null || message.isBlank()
        val isButtonEmpty = buttonTitle == null || buttonTitle.isBlank()
        val hasInnerTitle = !(isTitleEmpty || isMessageEmpty)
        val hasSecondDivider = !isButtonEmpty && !(isTitleEmpty && isMessageEmpty)

        titleView?.visibility = if (isTitleEmpty) View.GONE else View.VISIBLE
        messageView?.visibility = if (isMessageEmpty) View.GONE else View.VISIBLE
        buttonContainer?.visibility = if (isButtonEmpty) View.GONE else View.VISIBLE

        firstDividerView?.visibility = if (hasInnerTitle) View.VISIBLE else View.GONE
        secondDividerView?.visibility = if (hasSecondDivider) View.VISIBLE else View.GONE

        titleView?.text = title
        messageView?.text = message
        buttonView?.text = buttonTitle

        setButtonClickListener(leverageType)

        // A service footer gets Metrics.toPx(11) of bottom padding under the button, and every
        // other footer type resets it to 0, so a rebound view does not keep an earlier value.
        buttonContainer?.let {
            val paddingBottom = when (footerType) {
                FOOTER_TYPE_SERVICE -> Metrics.toPx(11)
                else -> 0
            }
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, paddingBottom)
        }
    }
}
