/*
 * Shows a list-style leverage bubble made of a header, at most MAX_SIZE_ITL article rows and a
 * button area. buildLayout clears the container and inflates the header, one row per article and
 * then the button block, choosing row and button layouts for wide, big-chat or normal mode.
 * updateLayout later fills those views in place. updateRowLayout reads row i as child i + 1, so it
 * relies on the header inflate adding exactly one child ahead of the rows. Both passes also use
 * the same row cap. The attachment content is cast to PlusListContent at construction.
 */
package com.kakao.rocket.bubble.plusleverage.view.content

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
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.component.PlusArticleListItem
import com.kakao.rocket.bubble.plusleverage.model.content.PlusListContent
import com.kakao.rocket.bubble.plusleverage.view.content.carousel.PlusCarouselCardViewItem
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.widget.imageview.RoundedImageView

class PlusListViewItem(context: Context, leverageAttachment: PlusLeverageAttachment) : PlusCarouselCardViewItem(context, leverageAttachment.leverageInfo) {

    private val listContent: PlusListContent

    init {
        val content = leverageAttachment.content
        // Any other content type makes this cast throw ClassCastException, so the item cannot be
        // built for it.
        listContent = content as PlusListContent
    }

    /**
     * Padding is applied last because its value depends on the button list and the mode, not on
     * the views filled before it.
     */
    override fun updateLayout(layout: ViewGroup) {
        updateHeaderLayout(layout)
        updateRowLayout(layout)
        updateButtonLayout(layout)
        updatePadding(layout)
    }

    /**
     * Bottom padding rules: the wide type always gets 0. Big chat gets Metrics.toPx(5) without
     * buttons and 0 with them. Normal mode gets Metrics.toPx(11) with buttons, and without buttons
     * gets 11 only under a service footer, otherwise 0.
     */
    override fun updatePadding(layout: ViewGroup) {
        if (isWideType()) {
            layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
        } else {
            if (isBigChat()) {
                if (listContent.buttonList.isNullOrEmpty()) {
                    val padding = Metrics.toPx(5)
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, padding)
                } else {
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
                }
            } else {
                if (listContent.buttonList.isNullOrEmpty()) {
                    val padding = if (footerType == FOOTER_TYPE_SERVICE) {
                        Metrics.toPx(11)
                    } else {
                        0
                    }
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, padding)
                } else {
                    val padding = Metrics.toPx(11)
                    layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, padding)
                }
            }
        }
    }

    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        // Clearing after the base build puts the header at child 0 and stops a rebuild from
        // stacking old rows on new ones.
        layout.removeAllViews()
        if (isWideType()) {
            buildHeaderLayout(R.layout.chat_room_item_element_plus_leverage_list_header, layout)
            buildRowLayout(R.layout.chat_room_item_element_plus_leverage_list_row, layout)
            buildButtonLayout(R.layout.chat_room_item_element_plus_leverage_big_list_button, layout)
        } else if (isBigChat()) {
            buildHeaderLayout(R.layout.chat_room_item_element_plus_leverage_list_header, layout)
            buildRowLayout(R.layout.chat_room_item_element_plus_leverage_big_list_row, layout)
            buildButtonLayout(R.layout.chat_room_item_element_plus_leverage_big_list_button_old, layout)
        } else {
            buildHeaderLayout(R.layout.chat_room_item_element_plus_leverage_list_header, layout)
            buildRowLayout(R.layout.chat_room_item_element_plus_leverage_list_row, layout)
            buildButtonLayout(R.layout.chat_room_item_element_plus_leverage_list_button, layout)
        }

        // In landscape the container width is the real display height minus Metrics.toPx(53),
        // instead of filling the parent as in portrait.
        if (isBigChat() || isWideType()) {
            val container = layout.findViewById<LinearLayout>(R.id.container)
            val orientation = context.resources.configuration.orientation
            val width: Int
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                width = MetricsUtils.displayRealHeight - Metrics.toPx(53)
            }
            container.layoutParams.width = width
        }
    }

    private fun buildRowLayout(resource: Int, layout: ViewGroup) {
        val articleList = listContent.articleList
        if (!articleList.isNullOrEmpty()) {
            // Caps the number of rows; for example, 8 articles build 5 rows and 3 articles build
            // 3.
            val maxSize = if (articleList.size > MAX_SIZE_ITL) MAX_SIZE_ITL else articleList.size
            for (i in 0 until maxSize) {
                // The first row in a big, non-wide chat uses the large first-item layout, which
                // updateRowLayout later fills with the large video info and gradation.
                if (i == 0 && isBigChat() && !isWideType()) {
                    layout.addView(inflater.inflate(R.layout.chat_room_item_element_plus_leverage_big_list_first, null))
                } else {
                    layout.addView(inflater.inflate(resource, null))
                }
            }
        }
    }

    private fun buildHeaderLayout(resource: Int, layout: ViewGroup) {
        inflater.inflate(resource, layout, true)
    }

    private fun buildButtonLayout(resource: Int, layout: ViewGroup) {
        inflater.inflate(resource, layout, true)
        // The button layout must contain R.id.button_layout; the base buildButtonView creates the
        // button views here, and updateButtonViews fills them on each update.
        val buttonLayout = layout.findViewById<View>(R.id.button_layout) as ViewGroup
        buildButtonView(buttonLayout, listContent.buttonList, listContent.buttonType)
    }

    private fun updateButtonLayout(layout: ViewGroup) {
        val buttonLayout = layout.findViewById<View>(R.id.button_layout) as ViewGroup
        if (listContent.buttonList.isNullOrEmpty()) {
            // With no buttons the area is hidden in big chat but left visible in the other modes.
            buttonLayout.visibility = if (isBigChat()) View.GONE else View.VISIBLE
        } else {
            Views.visible(buttonLayout)
            val topPadding: Int
            if (isBigChat()) {
                // Although named topPadding, the value becomes the bottom margin:
                // Metrics.toPx(11.0f) in big chat or under a service footer, otherwise 0.
                topPadding = Metrics.toPx(11.0f)
            } else if (footerType == FOOTER_TYPE_SERVICE) {
                topPadding = Metrics.toPx(11.0f)
            } else {
                topPadding = 0
            }
            (buttonLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = topPadding
            updateButtonViews(buttonLayout, listContent.buttonList, listContent.buttonType)
        }
    }

    private fun updateHeaderLayout(layout: ViewGroup) {
        // Without a header the header views keep whatever the layout inflated, and no header click
        // listener is set.
        val header = listContent.header ?: return
        val headerLayout = layout.findViewById<View>(R.id.leverage_item_header) as LinearLayout
        val titleView = layout.findViewById<View>(R.id.leverage_item_top_header_title) as TextView
        val headerIconImage = layout.findViewById<View>(R.id.leverage_item_top_header_icon) as ImageView
        if (Strings.isNotBlankOrNull(header.icon)) {
            Views.visible(headerIconImage)
            Glide.with(context).load(header.icon).into(headerIconImage)
        } else {
            Views.gone(headerIconImage)
        }

        if (header.title != null) {
            titleView.text = header.title
            clearHighLight(titleView)
        }

        // The whole header layout opens the header link, not just the title.
        setClickListener(layout.findViewById<View>(R.id.leverage_list_header_layout), header.link)

        // The header is centered only in big, non-wide chat; elsewhere it is start-aligned and
        // vertically centered.
        if (isBigChat() && !isWideType()) {
            headerLayout.gravity = Gravity.CENTER
        } else {
            headerLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    private fun updateRowLayout(layout: ViewGroup) {
        val articleList = listContent.articleList
        // A null list updates nothing; an empty list gives maxSize 0, so the loop body never runs.
        if (articleList == null) {
            return
        }

        val maxSize = if (articleList.size > MAX_SIZE_ITL) MAX_SIZE_ITL else articleList.size

        for (i in 0 until maxSize) {
            // The offset of 1 skips the header, which buildLayout inflated as child 0 before the
            // rows.
            val row = layout.getChildAt(i + 1)

            // Since && binds tighter than ||, the divider is removed on the last row, and on every
            // row when leverageInfo is wide but this item is not drawn wide. With 3 normal rows,
            // rows 0 and 1 get the divider and row 2 does not.
            if (leverageInfo.isWideType() && !isWideType() || i >= maxSize - 1) {
                row.findViewById<View>(R.id.content_container)?.setBackgroundResource(0)
            } else {
                row.findViewById<View>(R.id.content_container)?.setBackgroundResource(R.drawable.shape_bubble_item_under_divider)
            }

            val listItem = articleList[i]
            setClickListener(row, listItem.link)

            val titleView = row.findViewById<TextView>(R.id.leverage_item_itl_title)
            val descView = row.findViewById<TextView>(R.id.leverage_item_itl_desc)
            val titleDesc = listItem.titleDesc

            clearHighLight(titleView)
            clearHighLight(descView)

            // With a title and a description, the title takes up to 2 lines and the description 1.
            // A title alone hides the description view. A description alone is shown in the title
            // view and the description view is hidden. If both are null, neither text is changed.
            if (titleDesc != null) {
                val title = titleDesc.title
                if (title != null) {
                    if (Strings.isBlankOrNull(titleDesc.description)) {
                        titleView.maxLines = 2
                        setChatMessageText(titleView, title)
                        Views.gone(descView)
                    } else {
                        titleView.maxLines = 2
                        descView?.maxLines = 1
                        setChatMessageText(titleView, title)
                        setChatMessageText(descView, titleDesc.description)
                    }
                } else {
                    titleDesc.description?.let {
                        titleView.maxLines = 2
                        setChatMessageText(titleView, it)
                        Views.gone(descView)
                    }
                }
            }

            // Rank numbers are 1-based, so the third row shows "3". They appear only for rankable
            // lists outside non-wide big chat.
            if (listContent.isRankable && (!isBigChat() || isWideType())) {
                val rankView = row.findViewById<TextView>(R.id.leverage_listview_rank)
                rankView?.let {
                    it.text = (i + 1).toString()
                    Views.visible(rankView)
                }
            }

            val imageFrame = row.findViewById<FrameLayout>(R.id.leverage_listview_row_image_frame)

            val thumbnail = listItem.thumbnail
            // Without a thumbnail URL the image frame is hidden, so the row shows text only.
            if (thumbnail?.thumbnailUrl == null) {
                Views.gone(imageFrame)
                setAccessibilityText(titleView!!, descView)

            } else {
                // The large first row uses the separate large video info layout. It shows the
                // gradation when any text is visible, presumably so the text reads over the image.
                if (i == 0 && this.isBigChat() && !isWideType()) {
                    val videoLargeInfo = row.findViewById<View>(R.id.video_info_large_layout) as ConstraintLayout
                    val videoResult = setImageFrameView(imageFrame!!, videoLargeInfo, listItem)
                    if (!videoResult) {
                        setAccessibilityText(titleView!!, descView)
                    }

                    if (Views.isVisible(titleView) || Views.isVisible(descView)) {
                        Views.visible(row.findViewById<View>(R.id.image_gradation))
                    }

                } else {
                    val videoResult = setImageFrameView(imageFrame!!, listItem, i)
                    if (!videoResult) {
                        setAccessibilityText(titleView!!, descView)
                    }
                }
            }
        }
    }

    private fun setChatMessageText(textView: TextView?, text: CharSequence?) {
        if (text != null) {
            textView?.text = text
        }
    }

    /**
     * Sets up the small thumbnail and pins its video info to the bottom end with zero margins. A
     * live thumbnail takes priority over playtime. Returns true only when the live label or play
     * icon is shown along with the video background.
     */
    private fun setImageFrameView(imageFrame: FrameLayout, item: PlusArticleListItem, rank: Int): Boolean {
        val thumbnailLayout = imageFrame.findViewById<View>(R.id.thumbnail_layout)!!
        setThumbnailView(thumbnailLayout, item)

        val videoInfoLayout = thumbnailLayout.findViewById<View>(R.id.video_info_layout) as LinearLayout
        val videoLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        videoLayoutParams.setMargins(0, 0, 0, 0)
        videoLayoutParams.gravity = Gravity.BOTTOM or Gravity.END
        videoInfoLayout.layoutParams = videoLayoutParams
        val thumbnail = item.thumbnail
        if (thumbnail != null) {
            val background = imageFrame.findViewById<View>(R.id.leverage_listview_video_background)
            if (thumbnail.isLive) {
                val txtLive = videoInfoLayout.findViewById<TextView>(R.id.txt_live)
                Views.visible(txtLive)
                txtLive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                Views.visible(background)
                return true
            } else if (thumbnail.playtime > 0) {
                Views.visible(videoInfoLayout.findViewById<ImageView>(R.id.play_ico))
                Views.visible(background)
                return true
            }
        }

        return false
    }

    /**
     * Large-thumbnail variant: it shows the live or the play layout inside videoInfo together with
     * the background, and returns true in those cases. When the thumbnail is neither live nor
     * timed, both badges are hidden and it returns false.
     */
    private fun setImageFrameView(imageFrame: FrameLayout, videoInfo: ConstraintLayout, item: PlusArticleListItem): Boolean {
        val thumbnailLayout = imageFrame.findViewById<View>(R.id.thumbnail_layout)!!
        setThumbnailView(thumbnailLayout, item)

        val thumbnail = item.thumbnail
        if (thumbnail != null) {
            val background = imageFrame.findViewById<View>(R.id.leverage_listview_video_background)
            if (thumbnail.isLive) {
                Views.visible(videoInfo)
                Views.visible(videoInfo.findViewById<View>(R.id.live_layout))
                val txtLive = videoInfo.findViewById<TextView>(R.id.live_text)
                Views.visible(background)
                return true
            } else if (thumbnail.playtime > 0) {
                Views.visible(videoInfo)
                Views.visible(videoInfo.findViewById<View>(R.id.play_layout))
                Views.visible(background)
                return true
            } else {
                Views.gone(videoInfo.findViewById<View>(R.id.live_layout))
                Views.gone(videoInfo.findViewById<View>(R.id.play_layout))
            }
        }

        return false
    }

    private fun setAccessibilityText(title: TextView, description: TextView?) {

    }

    private fun setThumbnailView(layout: View, articleListItem: PlusArticleListItem) {
        // The click listener is set before the null-thumbnail return, so the area opens the
        // article link even when there is no thumbnail data.
        setClickListener(layout, articleListItem.link)
        val thumbnail = articleListItem.thumbnail ?: return
        val thumbnailImageView = layout.findViewById<RoundedImageView>(R.id.thumbnail)

        thumbnailImageView.updateRadius(Metrics.toPx(1.5f))
        thumbnailImageView.setRound(15)
        thumbnailImageView.setBorderStrokeWidth(0f)

        // Original-scale thumbnails use FIT_CENTER to show the whole image; the rest use
        // CENTER_CROP to fill the frame and crop the overflow.
        if (thumbnail.isOriginalScale) {
            loadThumbnail(thumbnailImageView, thumbnail, ImageView.ScaleType.FIT_CENTER)
        } else {
            loadThumbnail(thumbnailImageView, thumbnail, ImageView.ScaleType.CENTER_CROP)
        }
    }

    companion object {

        /**
         * Shared by buildRowLayout and updateRowLayout so that the number of rows built matches
         * the number filled, keeping the child indices aligned.
         */
        private const val MAX_SIZE_ITL = 5
    }
}
