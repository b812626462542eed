/*
 * Shows a feed item as an editable message preview: it reuses the FeedViewItem build steps, but
 * taps post a PreviewClickEvent on the default EventBus instead of opening links, so a subscriber
 * elsewhere decides what each tap does. When the real media, text or button view is absent, each
 * build step adds or shows a "create" placeholder. Validation errors on text and buttons are shown
 * in red or with error backgrounds. After it is shown, the text item's error message is cleared.
 */
package com.kakao.rocket.bubble.leverage.view.content

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.TextItem
import com.kakao.rocket.extension.isGone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.isNotEmptyOrNull
import com.kakao.rocket.util.toPx

import org.greenrobot.eventbus.EventBus

class MessagePreViewFeedViewItem(
        context: Context,
        leverageAttachment: LeverageAttachment) : FeedViewItem(context, leverageAttachment) {

    /**
     * Carries only which preview area was tapped; MediaDelete means the delete badge on an
     * attached image was tapped, not the image itself.
     */
    class PreviewClickEvent(val type: Type) {

        enum class Type {MediaClick, TextClick, ButtonClick, MediaDelete}
    }

    /**
     * Left empty so link-based click wiring requested through this signature has no effect in the
     * preview; taps are wired by the private overload and the build methods below.
     */
    override fun setClickListener(view: View?, link: Link?, useDefaultLink: Boolean) {
        // no-op
    }

    private fun setClickListener(layout: ViewGroup) {
        // The text item view may be missing from the layout, so it is looked up as nullable, while
        // the bottom padding container is assumed to exist.
        layout.findViewById<View?>(R.id.leverage_item_ti)?.let {
            it.onClick {
                EventBus.getDefault().post(PreviewClickEvent(PreviewClickEvent.Type.TextClick))
            }
        }
        layout.findViewById<View>(R.id.bottom_padding_container).onClick {
            EventBus.getDefault().post(PreviewClickEvent(PreviewClickEvent.Type.ButtonClick))
        }
    }

    override fun buildButtonLayout(layout: ViewGroup) {
        // The parent builds the real buttons first, so button_layout's visibility reflects actual
        // content before the create placeholder is toggled against it.
        super.buildButtonLayout(layout)
        val buttonLayout = layout.findViewById<View?>(R.id.button_layout)
        val tvButtonCreate = layout.findViewById<View>(R.id.tv_button_create)
        tvButtonCreate.visibleOrGone(buttonLayout.isGone())
        tvButtonCreate.onClick {
            EventBus.getDefault().post(PreviewClickEvent(PreviewClickEvent.Type.ButtonClick))
        }

        val tvError = layout.findViewById<TextView>(R.id.tv_button_error)
        // Each button overwrites the error visibility, so the last entry in buttonList decides it;
        // a null or empty list leaves the view as inflated.
        content.buttonList?.forEach { item ->
            tvError.visibleOrGone(item.button?.errorOnMessagePreview == true)
        }
    }

    override fun getButtonBackground(isError: Boolean?): Int {
        // A null isError selects the normal background, the same as false.
        return if (isError == true) R.drawable.message_sender_preview_button_error_bg else R.drawable.message_sender_preview_button_bg
    }

    override val infoLayout: Int
        get() = R.layout.message_preview_item_element_leverage_feed_info

    override val textTopPadding: Int
        get() = 7.toPx()

    override fun buildImageLayout(layout: ViewGroup) {
        thumbnailListLayout.buildImageLayout(inflater, layout, true)

        // Whether thumbnail1 exists decides the branch: with an image, the delete badge and a
        // media tap are wired; without one, a media-create placeholder is inflated and appended.
        if (layout.findViewById<View?>(R.id.thumbnail1) != null) {
            layout.findViewById<View>(R.id.iv_image_delete)!!.let {
                it.visible()
                it.onClick {
                    EventBus.getDefault().post(PreviewClickEvent(PreviewClickEvent.Type.MediaDelete))
                }
            }
            layout.findViewById<View>(R.id.thumbnail1).onClick {
                EventBus.getDefault().post(PreviewClickEvent(PreviewClickEvent.Type.MediaClick))
            }
        } else {
            layout.addView(inflater.inflate(R.layout.message_preview_media, layout, false))
            layout.findViewById<View?>(R.id.rl_media_create)!!.onClick {
                EventBus.getDefault().post(PreviewClickEvent(PreviewClickEvent.Type.MediaClick))
            }
        }
    }

    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        setClickListener(layout)
    }

    override fun setTextItemView(layout: ViewGroup, textItem: TextItem?) {
        super.setTextItemView(layout, textItem)
        val leverageItemTI = layout.findViewById<View>(R.id.leverage_item_ti)
        val tvMessageCreate = layout.findViewById<TextView>(R.id.tv_message_create)
        // The placeholder is shown exactly when the real text view is gone, and the check below
        // reads that just-set state.
        tvMessageCreate.visibleOrGone(leverageItemTI.isGone())

        if (tvMessageCreate.isVisible()) {
            // An error message replaces the placeholder text entirely, colored red over its full
            // length, with the error background.
            if (textItem?.errorMsg.isNotEmptyOrNull()) {
                val errorMessage = textItem?.errorMsg
                val errorSpannable = SpannableString(errorMessage)
                val red = ForegroundColorSpan(context.getColor(R.color.dayonly_red500s))
                errorSpannable.setSpan(red, 0, errorMessage!!.length, 0)
                with(tvMessageCreate) {
                    this.setText(errorSpannable, TextView.BufferType.SPANNABLE)
                    this.setBackgroundResource(R.drawable.message_sender_preview_error_bg)
                }
            } else {
                val create = context.getString(R.string.message_preview_text_create)
                val createSpannable = SpannableString(create)
                val target = "(필수)"
                val startIndex = createSpannable.indexOf(target)
                // The span covers the marker's four characters, so if the marker starts at index 6
                // the red range is 6 to 10; the create string is expected to contain the marker.
                val endIndex = startIndex + 4
                val red = ForegroundColorSpan(context.getColor(R.color.dayonly_red500s))
                createSpannable.setSpan(red, startIndex, endIndex, 0)
                with(tvMessageCreate) {
                    this.setText(createSpannable, TextView.BufferType.SPANNABLE)
                    this.setBackgroundResource(R.drawable.message_sender_preview_bg)
                }
            }
            tvMessageCreate.onClick {
                EventBus.getDefault().post(PreviewClickEvent(PreviewClickEvent.Type.TextClick))
            }
        } else {
            val tvMessageError = layout.findViewById<TextView>(R.id.tv_message_error).apply {
                if (textItem?.errorMsg.isNotBlankOrNull()) text = textItem?.errorMsg
                visibleOrGone(textItem?.errorMsg.isNotBlankOrNull())
            }
            (leverageItemTI.layoutParams as LinearLayout.LayoutParams).bottomMargin = if (textItem?.errorMsg.isNotBlankOrNull()) 0 else 11.toPx()
        }
        // Clearing the message means a later rebuild with the same TextItem shows no error unless
        // one is set again.
        textItem?.errorMsg = null
    }
}
