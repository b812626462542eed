/*
 * Shows a fallback leverage bubble whose title, message and button depend on the leverage type.
 * buildLayout inflates the default layout into the container. updateLayout must run after that,
 * because it looks the views up by id on each call. It then classifies leverageInfo through
 * PlusLeverageType.getType, picks the texts for that type, hides empty parts and unneeded
 * dividers, and wires the button. The leverageType field is written by updateLayout and read by
 * isClickable, so clickability follows the most recent update.
 */
package com.kakao.rocket.bubble.plusleverage.view.content

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.util.IntentUtils

class PlusDefaultViewItem(context: Context, attachment: PlusLeverageAttachment) : PlusLeverageViewItem(context, attachment.leverageInfo) {

    /**
     * Starts as UPDATE, so isClickable returns true until updateLayout has classified the leverage
     * info.
     */
    private var leverageType: PlusLeverageType = PlusLeverageType.UPDATE
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var buttonView: TextView? = null
    private var firstDividerView: View? = null
    private var secondDividerView: View? = null
    private var buttonContainer: View? = null

    /**
     * Only the ILLEGAL type turns clicks off; UPDATE, OMIT and any other type stay clickable.
     */
    override fun isClickable(): Boolean = leverageType != PlusLeverageType.ILLEGAL
    override fun isDefaultView(): Boolean = true

    override fun updateLayout(layout: ViewGroup) {
        // Views are looked up again on every update, so a reused layout works as long as it holds
        // the default layout ids.
        bindViews(layout)

        leverageType = PlusLeverageType.getType(leverageInfo)
        var title: String? = null
        var message: String? = null
        var buttonText: String? = null
        // Any type other than UPDATE, ILLEGAL or OMIT leaves all three texts null, which hides the
        // title, message, button and both dividers.
        when (leverageType) {
            PlusLeverageType.UPDATE -> {
                title = context.getString(R.string.title_for_unsupported_version_2)
                message = context.getString(R.string.message_for_unsupported_version_2)
                buttonText = context.getString(R.string.title_for_need_to_update)
            }
            PlusLeverageType.ILLEGAL -> {
                title = context.getString(R.string.title_for_unsupported_version_0)
                message = context.getString(R.string.message_for_unsupported_version_0)
            }
            // OMIT shows the server message as the title with no message, and keeps the button
            // only when a link exists to open.
            PlusLeverageType.OMIT -> {
                title = leverageInfo.message
                buttonText = context.getString(R.string.desc_plus_notice)
                if (leverageInfo.link == null) {
                    buttonText = null
                }
            }
            else -> {
            }
        }

        // Blank counts as empty, so a title of only spaces hides the title view just as null does.
        val isEmptyTitle = title == null || title.isBlank()
        val isEmptyMessage = message == null || message.isBlank()
        val isEmptyButton = buttonText == null || buttonText.isBlank()
        // The top divider separates title from message only when both show; the bottom one
        // separates the button from any text above it. For ILLEGAL there is a title and a message
        // but no button, so the top divider shows and the bottom one is gone.
        val needTopDivider = !isEmptyTitle && !isEmptyMessage
        val needBottomDivider = !isEmptyButton && (!isEmptyTitle || !isEmptyMessage)

        titleView?.visibility = if (isEmptyTitle) View.GONE else View.VISIBLE
        messageView?.visibility = if (isEmptyMessage) View.GONE else View.VISIBLE
        buttonContainer?.visibility = if (isEmptyButton) View.GONE else View.VISIBLE

        firstDividerView?.visibility = if (needTopDivider) View.VISIBLE else View.GONE
        secondDividerView?.visibility = if (needBottomDivider) View.VISIBLE else View.GONE

        titleView?.text = title
        messageView?.text = message
        buttonView?.text = buttonText

        setButtonClickListener(leverageType)

        buttonContainer?.apply {
            // The button gets extra bottom space only under a service footer: 11 scaled by the
            // system display density, so a density of 2.0 gives 22 px; otherwise the bottom
            // padding is reset to 0.
            val paddingBottom = if (footerType == FOOTER_TYPE_SERVICE) (11 * Resources.getSystem().displayMetrics.density).toInt() else 0
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        inflater.inflate(R.layout.chat_room_item_element_plus_leverage_default, layout, true)
    }

    private fun bindViews(layout: ViewGroup) {
        titleView = layout.findViewById(R.id.title)
        firstDividerView = layout.findViewById(R.id.divider_padding_1)
        secondDividerView = layout.findViewById(R.id.divider_padding_2)
        messageView = layout.findViewById(R.id.message)
        buttonContainer = layout.findViewById(R.id.button_container)
        buttonView = layout.findViewById(R.id.button_text)
    }

    private fun setButtonClickListener(type: PlusLeverageType) {
        when (type) {
            // UPDATE opens the store detail intent from IntentUtils, OMIT hands the link to the
            // base setClickListener, and the other types attach nothing here.
            PlusLeverageType.UPDATE -> buttonView?.setOnClickListener { context.startActivity(IntentUtils.getPackageMarketDetailIntent()) }
            PlusLeverageType.OMIT -> setClickListener(buttonView, leverageInfo.link)
            PlusLeverageType.ILLEGAL -> {
            }
            else -> {
            }
        }
    }
}
