/*
 * Renders a list bubble with a header, up to five article rows and a button area, built from a
 * ListContent cast out of the attachment. buildLayout clears the container and inflates the
 * header, the rows and the buttons in that order, picking row and button layouts for wide,
 * big-chat or normal mode. updateLayout then fills the header, rows and buttons and sets the
 * bottom padding. Rows are found by child index, so updateRowLayout depends on buildLayout having
 * placed the header first and the same capped number of rows after it. Each row binds its text,
 * rank badge, thumbnail, video badge and a click listener for the item link.
 */
package com.kakao.rocket.bubble.leverage.view.content

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.component.ArticleListItem
import com.kakao.rocket.bubble.leverage.model.content.ListContent
import com.kakao.rocket.bubble.leverage.view.content.carousel.CarouselCardViewItem
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.widget.imageview.RoundedImageView

class ListViewItem(context: Context, leverageAttachment: LeverageAttachment) : CarouselCardViewItem(context, leverageAttachment.leverageInfo) {
    /**
     * The cast throws ClassCastException if the attachment carries another content type, so this
     * item must be built only for list content.
     */
    private val listContent = leverageAttachment.content as ListContent

    /**
     * Used for the first row in non-wide big chat. It loads the thumbnail, then shows the live
     * badge when the item is live, or the play badge when playtime is above zero, each with the
     * video background, and returns true. A thumbnail with neither hides both badges and returns
     * false.
     */
    private fun setImageFrameView(imageFrame: FrameLayout, videoInfo: ConstraintLayout, articleListItem: ArticleListItem): Boolean {
        val layout = imageFrame.findViewById<View>(R.id.thumbnail_layout)
        setThumbnailView(layout, articleListItem)

        articleListItem.thumbnail?.let { thumbnail ->
            val videoBackground = imageFrame.findViewById<View>(R.id.leverage_listview_video_background)
            if (thumbnail.isLive) {
                Views.visible(videoInfo)
                Views.visible(videoInfo.findViewById(R.id.live_layout))
                val liveText = videoInfo.findViewById<TextView>(R.id.live_text)
                Views.visible(videoBackground)
                return true
            } else if (thumbnail.playtime > 0) {
                Views.visible(videoInfo)
                Views.visible(videoInfo.findViewById(R.id.play_layout))
                Views.visible(videoBackground)
                return true
            } else {
                Views.gone(videoInfo.findViewById(R.id.live_layout))
                Views.gone(videoInfo.findViewById(R.id.play_layout))
            }
        }
        return false
    }

    /**
     * Used for every other row. It pins the video info view to the bottom-end corner of the frame
     * with zero margins, then shows either the live text at 8dip or the play icon, plus the video
     * background. It returns true when one of them is shown and false otherwise.
     */
    private fun setImageFrameView(imageFrame: FrameLayout, item: ArticleListItem, index: Int): Boolean {
        val layout = imageFrame.findViewById<View>(R.id.thumbnail_layout)
        setThumbnailView(layout, item)

        val videoInfo = layout.findViewById<ConstraintLayout>(R.id.video_info_layout)
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, 0, 0)
            gravity = Gravity.END or Gravity.BOTTOM
        }
        videoInfo.layoutParams = layoutParams

        item.thumbnail?.let { thumbnail ->
            val videoBackground = imageFrame.findViewById<View>(R.id.leverage_listview_video_background)
            if (thumbnail.isLive) {
                val liveText = videoInfo.findViewById<TextView>(R.id.txt_live)
                Views.visible(liveText)
                liveText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                Views.visible(videoBackground)
                return true
            } else if (thumbnail.playtime > 0) {
                Views.visible(videoInfo.findViewById<ImageView>(R.id.play_ico))
                Views.visible(videoBackground)
                return true
            }
        }
        return false
    }

    /**
     * super.buildLayout runs first, then removeAllViews drops whatever it added. That leaves the
     * header first, then the rows, then the button layout, which is the order the update methods
     * rely on.
     */
    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)

        layout.removeAllViews()

        // Wide type is checked before big chat. A wide item uses normal rows with the big button
        // layout, while a big-chat item uses big rows with the older big button layout.
        when {
            isWideType -> {
                buildHeaderLayout(R.layout.chat_room_item_element_leverage_list_header, layout)
                buildRowLayout(R.layout.chat_room_item_element_leverage_list_row, layout)
                buildButtonLayout(R.layout.chat_room_item_element_leverage_big_list_button, layout)
            }
            isBigChat -> {
                buildHeaderLayout(R.layout.chat_room_item_element_leverage_list_header, layout)
                buildRowLayout(R.layout.chat_room_item_element_leverage_big_list_row, layout)
                buildButtonLayout(R.layout.chat_room_item_element_leverage_big_list_button_old, layout)
            }
            else -> {
                buildHeaderLayout(R.layout.chat_room_item_element_leverage_list_header, layout)
                buildRowLayout(R.layout.chat_room_item_element_leverage_list_row, layout)
                buildButtonLayout(R.layout.chat_room_item_element_leverage_list_button, layout)
            }
        }

        // In portrait the container fills its parent; in landscape its width is set to
        // MetricsUtils.displayRealHeight minus Metrics.toPx(53).
        if (isBigChat || isWideType) {
            val itemLayout = (layout.findViewById<LinearLayout>(R.id.container))
            itemLayout.layoutParams.width = if (context.resources.configuration.orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams.MATCH_PARENT
            } else {
                MetricsUtils.displayRealHeight - Metrics.toPx(53)
            }
        }
    }

    private fun buildButtonLayout(resourceId: Int, layout: ViewGroup) {
        inflater.inflate(resourceId, layout, true)

        val buttonLayout = layout.findViewById<ViewGroup>(R.id.button_layout)
        buildButtonView(buttonLayout, listContent.buttonList, listContent.buttonType)
    }

    private fun buildHeaderLayout(resourceId: Int, layout: ViewGroup) {
        inflater.inflate(resourceId, layout, true)
    }

    /**
     * Adds one row per article, capped at MAX_SIZE_ITL: eight articles give five rows and three
     * give three, while a null list adds none. In non-wide big chat the first row uses the large
     * first-row layout. Inflating with a null parent means the XML root's own layout params are
     * not applied before addView.
     */
    private fun buildRowLayout(resourceId: Int, layout: ViewGroup) {
        listContent.articleList?.let {
            val size = if (it.size > MAX_SIZE_ITL) MAX_SIZE_ITL else it.size
            for (i in 0 until size) {
                if (i == 0 && isBigChat && !isWideType) {
                    layout.addView(inflater.inflate(R.layout.chat_room_item_element_leverage_big_list_first, null))
                } else {
                    layout.addView(inflater.inflate(resourceId, null))
                }
            }
        }
    }

    /**
     * The update order follows the child order built in buildLayout, and padding is applied last.
     */
    override fun updateLayout(layout: ViewGroup) {
        updateHeaderLayout(layout)
        updateRowLayout(layout)
        updateButtonLayout(layout)

        updatePadding(layout)
    }

    /**
     * Bottom padding depends on mode. Wide is always 0. Big chat is 0 with buttons and
     * Metrics.toPx(5) without. Normal is Metrics.toPx(11) with buttons; without them it is
     * Metrics.toPx(11) only for a service footer, else 0.
     */
    override fun updatePadding(layout: ViewGroup) {
        if (isWideType) {
            layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
        } else {
            if (isBigChat) {
                if (!(listContent.buttonList.isNullOrEmpty())) {
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
                } else {
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, Metrics.toPx(5))
                }
            } else {
                if (!(listContent.buttonList.isNullOrEmpty())) {
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, Metrics.toPx(11))
                } else {
                    val bottom = when(footerType) {
                        FOOTER_TYPE_SERVICE -> Metrics.toPx(11)
                        else -> 0
                    }
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, bottom)
                }
            }
        }
    }

    private fun updateButtonLayout(layout: ViewGroup) {
        val buttonLayout = layout.findViewById<ViewGroup>(R.id.button_layout)

        // With no buttons, big chat hides the button area while the other modes keep it visible.
        if (listContent.buttonList.isNullOrEmpty()) {
            buttonLayout.visibility = if (isBigChat) View.GONE else View.VISIBLE
        } else {
            Views.visible(buttonLayout)

            // The bottom margin is Metrics.toPx(11f) in big chat or under a service footer, else
            // 0. The cast below assumes the parent supplies margin layout params; any other type
            // throws ClassCastException.
            val buttonLayoutMarginBottom = if (isBigChat) {
                Metrics.toPx(11f)
            } else {
                when(footerType) {
                    FOOTER_TYPE_SERVICE -> Metrics.toPx(11f)
                    else -> 0
                }
            }

            val marginParams = buttonLayout.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.bottomMargin = buttonLayoutMarginBottom

            updateButtonViews(buttonLayout, listContent.buttonList, listContent.buttonType)
        }
    }

    private fun updateHeaderLayout(layout: ViewGroup) {
        // With no header, the inflated header views are left as they are.
        val header = listContent.header ?: return

        val headerContainer = layout.findViewById<LinearLayout>(R.id.leverage_item_header)
        val headerTitle = layout.findViewById<TextView>(R.id.leverage_item_top_header_title)
        val headerIcon = layout.findViewById<ImageView>(R.id.leverage_item_top_header_icon)

        header.apply {
            // A blank or null icon hides the icon view; otherwise Glide loads the icon
            // asynchronously into it.
            if (Strings.isNotBlankOrNull(icon)) {
                Views.visible(headerIcon)

                Glide.with(context)
                        .load(icon)
                        .into(headerIcon)
            } else {
                Views.gone(headerIcon)
            }
            // A null title keeps whatever text the header view already holds.
            title?.let {
                headerTitle.text = title
                clearHighLight(headerTitle)
            }
            val headerLayout = layout.findViewById<View>(R.id.leverage_list_header_layout)
            setClickListener(headerLayout, link)
        }

        // Only non-wide big chat centres the header horizontally; every other mode aligns it to
        // the start.
        if (isBigChat && !isWideType) {
            headerContainer.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        } else {
            headerContainer.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    private fun updateRowLayout(layout: ViewGroup) {
        listContent.articleList?.let { items ->
            val size = if (items.size > MAX_SIZE_ITL) MAX_SIZE_ITL else items.size
            for (i in 0 until size) {
                // index 0 of the layout holds the header
                val row = layout.getChildAt(i + 1)

                // A row loses its divider background when it is the last row, or when the data is
                // wide type but this item is not rendering wide. With three rows, for example,
                // rows 0 and 1 get the under-divider shape and row 2 gets none.
                if ((leverageInfo.isWideType && !isWideType) || i >= size - 1) {
                    row.findViewById<View>(R.id.content_container)?.setBackgroundResource(0)
                } else {
                    row.findViewById<View>(R.id.content_container)?.setBackgroundResource(R.drawable.shape_bubble_item_under_divider)
                }

                val item: ArticleListItem = items[i]
                val descriptor = item.titleDesc

                // The whole row opens the item link through the base setClickListener.
                setClickListener(row, item.link)

                val itlTitleView = row.findViewById<TextView>(R.id.leverage_item_itl_title)
                val itlDescView = row.findViewById<TextView>(R.id.leverage_item_itl_desc)

                clearHighLight(itlTitleView)
                clearHighLight(itlDescView)

                // There are three text cases. A title with a blank description shows only the
                // title, in two lines, and hides the description view. A title with a description
                // shows both, with the description capped at one line. No title puts the
                // description in the title view and hides the description view. The label lets the
                // first two cases skip the fallback block.
                run label@ {
                    descriptor?.let {
                        descriptor.title?.let { _ ->
                            if (Strings.isBlankOrNull(descriptor.description)) {
                                itlTitleView.maxLines = 2
                                setChatMessageText(itlTitleView, descriptor.title)
                                itlDescView?.let {
                                    Views.gone(it)
                                    return@label
                                }
                            } else {
                                itlTitleView.maxLines = 2

                                itlDescView?.let {
                                    it.maxLines = 1
                                }

                                setChatMessageText(itlTitleView, descriptor.title)
                                setChatMessageText(itlDescView, descriptor.description)

                                return@label
                            }
                        }
                    }

                    descriptor?.let {
                        descriptor.description?.let { _ ->
                            itlTitleView.maxLines = 2
                            setChatMessageText(itlTitleView, descriptor.description)

                            itlDescView?.let {
                                Views.gone(it)
                            }
                        }
                    }
                }

                // Rank numbers are one-based, so the third row shows 3. They appear only for
                // rankable lists outside non-wide big chat.
                if (listContent.isRankable && (!isBigChat || isWideType)) {
                    row.findViewById<TextView>(R.id.leverage_listview_rank)?.run {
                        text = (i + 1).toString()
                        Views.visible(this)
                    }
                }

                val imageFrame = row.findViewById<FrameLayout>(R.id.leverage_listview_row_image_frame)
                // A missing thumbnail URL sets the image frame to GONE, so no image area is laid
                // out for the row.
                if (item.thumbnail?.thumbnailUrl == null) {
                    Views.gone(imageFrame)
                    setAccessibilityText(itlTitleView, itlDescView)
                } else {
                    // This matches the row picked in buildRowLayout. The large first row has its
                    // own video info view and a gradation overlay, and the overlay shows only when
                    // some text is visible.
                    if (i == 0 && isBigChat && !isWideType) {
                        val videoInfo = row.findViewById<View>(R.id.video_info_large_layout) as ConstraintLayout
                        if (!setImageFrameView(imageFrame, videoInfo, item)) {
                            setAccessibilityText(itlTitleView, itlDescView)
                        }

                        if (Views.isVisible(itlTitleView) || Views.isVisible(itlDescView)) {
                            Views.visible(row.findViewById(R.id.image_gradation))
                        }
                    } else {
                        if (!setImageFrameView(imageFrame, item, i)) {
                            setAccessibilityText(itlTitleView, itlDescView)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null text or view leaves the current text unchanged.
     */
    private fun setChatMessageText(textView: TextView?, text: CharSequence?) {
        if (text != null && textView != null) {
            textView.text = text
        }
    }

    private fun setAccessibilityText(title: TextView?, description: TextView?) {
        // nothing to do
    }

    /**
     * The thumbnail area also opens the item link. Original-scale thumbnails use FIT_CENTER so the
     * whole image shows; others use CENTER_CROP to fill the view.
     */
    private fun setThumbnailView(layout: View, articleListItem: ArticleListItem) {
        setClickListener(layout, articleListItem.link)

        articleListItem.thumbnail?.let { thumbnail ->
            val thumbnailImage = layout.findViewById<RoundedImageView>(R.id.thumbnail)
            thumbnailImage.updateRadius(Metrics.toPx(1.5f))
            thumbnailImage.setRound(15)
            thumbnailImage.setBorderStrokeWidth(0f)
            if (thumbnail.isOriginalScale) {
                loadThumbnail(thumbnailImage, thumbnail, ImageView.ScaleType.FIT_CENTER)
            } else {
                loadThumbnail(thumbnailImage, thumbnail, ImageView.ScaleType.CENTER_CROP)
            }
        }
    }

    companion object {
        /**
         * Caps the article rows. buildRowLayout and updateRowLayout must apply the same cap, since
         * rows are read back by index.
         */
        private const val MAX_SIZE_ITL = 5
    }
}
