/*
 * Builds and fills the head card of a carousel. buildLayout appends the header layout to the
 * container, and updateLayout looks up its views once per update and hands them to the background
 * and text helpers. The background step sizes a spacer view and the image from the bubble's
 * maximum width and the card ratio, then loads the thumbnail center-cropped. The text step hides
 * the text box or each empty text and picks line limits by which texts are present, and the frame,
 * text box and both texts get the head's link as click target.
 */
package com.kakao.rocket.bubble.plusleverage.view.content.carousel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselHead
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnail
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTitleDesc
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.Strings
import com.kakao.rocket.widget.imageview.RoundedImageView

class PlusCarouselCardHeadViewItem(context: Context, leverageInfo: PlusLeverageInfo, var head: PlusCarouselHead) : PlusCarouselCardViewItem(context, leverageInfo) {
    override fun updateLayout(layout: ViewGroup) {
        val cardViewHolder = CarouselCardHeadViewHolder(layout)

        setBackgroundImageView(cardViewHolder, head.background, head.link)
        setTextBoxView(cardViewHolder, head.titleDesc, head.link)
    }

    override fun buildLayout(layout: ViewGroup) {
        // The view is inflated with attachToRoot false and then added by hand, so it is appended
        // after any children the container already has.
        inflater.inflate(R.layout.plus_leverage_carousel_card_header_layout, layout, false).let {
            layout.addView(it)
        }
    }

    private fun setBackgroundImageView(holder: CarouselCardHeadViewHolder, background: PlusThumbnail?, link: PlusLink?) {
        val backgroundImage = holder.backgroundImage
        val dummyView = holder.dummyView

        val width = GlobalApplication.instance.resources.getDimensionPixelSize(R.dimen.bubble_width_max)

        // With a free ratio the spacer height follows the card ratio, e.g. width 600 px and
        // aspectRatio 1.5 give 400 px.
        if (!isFixedRatio && aspectRatio != 1.0f) {
            val height = (width / aspectRatio).toInt()
            dummyView.layoutParams.height = height
        }

        setClickListener(holder.frame, link)

        if (background != null) {
            // A zero height would divide by zero, so such a thumbnail counts as square.
            val thumbnailRatio = if (background.height != 0) background.width.toFloat() / background.height.toFloat() else 1.0f
            val ratio = if (isFixedRatio) 1.0f else aspectRatio
            // A thumbnail at least as wide, relative to its height, as the card gets height width
            // / ratio, e.g. 1200x600 (2.0) against 1.5 gives 400 px at width 600; narrower images
            // keep their layout height.
            val isOversizedImage = thumbnailRatio >= ratio

            if (isOversizedImage) {
                val height = (width / ratio).toInt()
                backgroundImage.layoutParams.height = height
            }

            loadThumbnail(backgroundImage, background, ImageView.ScaleType.CENTER_CROP)
        }
    }

    private class CarouselCardHeadViewHolder(layout: ViewGroup) {
        val frame: View = layout.findViewById(R.id.backgroundFrame)
        val backgroundImage: RoundedImageView = layout.findViewById(R.id.backgroundImage)
        val dummyView: View = layout.findViewById(R.id.dummy_view)
        val textBox: View = layout.findViewById(R.id.textBox)
        val txtTitle: TextView = layout.findViewById(R.id.leverage_item_td_title)
        val txtDesc: TextView = layout.findViewById(R.id.leverage_item_td_desc)
    }

    private fun setChatMessageText(textView: TextView, text: CharSequence?) {
        // Null becomes empty text, and spaces turn into no-break spaces so lines do not wrap at
        // them.
        textView.text = (text?.toString() ?: "").replace(" ", "\u00A0")
    }

    private fun setTextBoxView(holder: CarouselCardHeadViewHolder, titleDesc: PlusTitleDesc?, link: PlusLink?) {
        // With no title and no description the whole text box is hidden and no click listeners are
        // set.
        if (titleDesc == null || (Strings.isBlankOrNull(titleDesc.title) && Strings.isBlankOrNull(titleDesc.description))) {
            Views.gone(holder.textBox)
            return
        }

        setClickListener(holder.textBox, link)

        val txtTitle = holder.txtTitle
        val txtDesc = holder.txtDesc

        txtTitle.maxLines = TEXT_MAX_LINE_NORMAL_TEXT
        txtDesc.maxLines = TEXT_MAX_LINE_NORMAL_TEXT

        // When both texts are shown they share the space as 2 title lines and 3 description lines.
        if (Strings.isNotBlankOrNull(titleDesc.title) && Strings.isNotBlankOrNull(titleDesc.description)) {
            txtTitle.maxLines = 2
            txtDesc.maxLines = 3
        }

        clearHighLight(txtTitle)
        clearHighLight(txtDesc)

        if (Strings.isNotBlankOrNull(titleDesc.title)) {
            setChatMessageText(txtTitle, titleDesc.title)
        } else {
            Views.gone(txtTitle)
        }

        if (Strings.isNotBlankOrNull(titleDesc.description)) {
            setChatMessageText(txtDesc, titleDesc.description)
        } else {
            Views.gone(txtDesc)
        }

        setClickListener(txtTitle, link)
        setClickListener(txtDesc, link)
    }

    companion object {
        /**
         * Line limit for each text when only one of title or description is present.
         */
        val TEXT_MAX_LINE_NORMAL_TEXT = 5
    }
}
