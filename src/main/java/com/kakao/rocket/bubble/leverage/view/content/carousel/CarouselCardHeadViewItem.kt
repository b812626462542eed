/*
 * Renders the head card of a carousel: buildLayout only inflates the header layout, and
 * updateLayout wraps those views in a holder and fills them from the CarouselHead model. The
 * background image height is derived from the maximum bubble width and an aspect ratio, and the
 * title and description share a five-line budget. The frame, the text box and both text views all
 * use head.link as their click target. If both strings are blank, the whole text box is hidden.
 */
package com.kakao.rocket.bubble.leverage.view.content.carousel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.component.CarouselHead
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.Thumbnail
import com.kakao.rocket.bubble.leverage.model.component.TitleDesc
import com.kakao.rocket.extension.gone
import com.kakao.rocket.util.isBlankOrNull
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.widget.imageview.RoundedImageView

class CarouselCardHeadViewItem(
        context: Context,
        leverageInfo: LeverageInfo,
        var head: CarouselHead)
    : CarouselCardViewItem(context, leverageInfo) {

    companion object {
        val TEXT_MAX_LINE_NORMAL_TEXT = 5
    }

    /**
     * Only looks views up, so it needs buildLayout to have already inflated the header into the
     * same layout.
     */
    private inner class CarouselCardHeadViewHolder constructor(layout: ViewGroup) {
        val frame: View = layout.findViewById(R.id.backgroundFrame)
        val backgroundImage: RoundedImageView = layout.findViewById(R.id.backgroundImage)
        val dummyView: View = layout.findViewById(R.id.dummy_view)

        val textBox: View = layout.findViewById(R.id.textBox)
        val txtTitle: TextView = layout.findViewById(R.id.leverage_item_td_title)
        val txtDesc: TextView = layout.findViewById(R.id.leverage_item_td_desc)
    }

    /**
     * background image를 설정한다.
     *
     * @param background thumbnail object
     */
    private fun setBackgroundImageView(holder: CarouselCardHeadViewHolder, background: Thumbnail?, link: Link?) {
        val backgroundImage = holder.backgroundImage
        val dummyView = holder.dummyView

        val calculatedBubbleHeight = GlobalApplication.instance.resources
                .getDimensionPixelSize(R.dimen.bubble_width_max)

        // The dummy view fixes the card height from the inherited aspectRatio; e.g. a width of 600
        // px and a ratio of 1.5 gives 400 px.
        if (aspectRatio != 1F) {
            dummyView.layoutParams.height = (calculatedBubbleHeight / aspectRatio).toInt()
        }

        setClickListener(holder.frame, link)

        background?.let {
            var imageAspectRatio = 1F
            // A zero height keeps the ratio at 1 rather than dividing by zero; otherwise it is
            // clamped to 0.75..2, so 1200x400 gives 3, which is clamped to 2.
            if (it.height != 0) {
                imageAspectRatio = Math.min(Math.max(it.width / it.height.toFloat(), 0.75F), 2F)
            }
            // An image as wide as the card or wider uses the card height, while a taller one uses
            // its own ratio; with a width of 600 and a ratio of 0.75, it gets 800 px.
            if (imageAspectRatio >= aspectRatio) {
                backgroundImage.layoutParams.height = (calculatedBubbleHeight / aspectRatio).toInt()
            } else {
                backgroundImage.layoutParams.height = (calculatedBubbleHeight / imageAspectRatio).toInt()
            }
            loadThumbnail(backgroundImage, it, ImageView.ScaleType.CENTER_CROP)
        }
    }

    private fun setChatMessageText(textView: TextView, text: CharSequence?) {
        val charSequence = text?.toString() ?: ""
        // Regular spaces become non-breaking spaces so the TextView does not wrap at word
        // boundaries; null text becomes an empty string.
        textView.text = charSequence.replace(" ", "\u00a0")
    }

    /**
     * title, description 정보를 이용해서 적절한 값을 설정한다.
     *
     * @param holder 조립하려는 carousel card의 view holder
     * @param titleDesc carousel card의 모델 오브젝트
     * @param link carousel card의 link 정보
     */
    private fun setTextBoxView(holder: CarouselCardHeadViewHolder, titleDesc: TitleDesc?, link: Link?) {
        // && binds tighter than ||, so the box hides when the model is null or when both title and
        // description are blank.
        if (titleDesc == null || titleDesc.title.isBlankOrNull() && titleDesc.description.isBlankOrNull()) {
            holder.textBox.gone()
            return
        }

        setClickListener(holder.textBox, link)

        val title = holder.txtTitle
        val description = holder.txtDesc
        var maxLine = TEXT_MAX_LINE_NORMAL_TEXT

        title.maxLines = maxLine
        description.maxLines = maxLine

        // When both strings are present, the five lines are split into 2 for the title and 3 for
        // the description; a lone string keeps all 5.
        if (titleDesc.title.isNotBlankOrNull() && titleDesc.description.isNotBlankOrNull()) {
            maxLine = 2
            title.maxLines = maxLine
            maxLine = 3
            description.maxLines = maxLine
        }

        clearHighLight(title)
        clearHighLight(description)

        if (titleDesc.title.isNotBlankOrNull()) {
            setChatMessageText(title, titleDesc.title)
        } else {
            title.gone()
        }

        if (titleDesc.description.isNotBlankOrNull()) {
            setChatMessageText(description, titleDesc.description)
        } else {
            description.gone()
        }

        setClickListener(title, link)
        setClickListener(description, link)
    }

    override fun buildLayout(layout: ViewGroup) {
        // Only inflates the header; nothing is filled in until updateLayout runs on this layout.
        layout.addView(inflater.inflate(R.layout.carousel_card_header_layout, layout, false))
    }

    override fun updateLayout(layout: ViewGroup) {
        CarouselCardHeadViewHolder(layout).run {
            setBackgroundImageView(this, head.background, head.link)
            setTextBoxView(this, head.titleDesc, head.link)
        }
    }
}
