/*
 * Spaces carousel cards and computes the paddings around the carousel row. getItemOffsets gives
 * every card except the last a right offset of leverage_carousel_page_margin. The last card gets
 * rightPadding, which stays 0 until setRightPadding is called. The companion functions derive left
 * and right paddings from the window or display width and from dimension resources, so callers can
 * line cards up with the chat bubbles.
 */
package com.kakao.rocket.bubble.leverage.view.content.carousel

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils

class CarouselCardRecyclerDecoration(
    val context: Context,
    private val hasTail: Boolean
) : RecyclerView.ItemDecoration() {
    private var rightPadding: Int = 0
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the comparison target is 0, so position 0 is treated as last. A view
        // without an adapter position (-1) gets the page margin. With three items, only position 2
        // gets rightPadding.
        if (position == (parent.adapter?.let { it.itemCount - 1 } ?: 0)) {
            outRect.right = rightPadding
        } else {
            outRect.right = context.resources.getDimension(R.dimen.leverage_carousel_page_margin).toInt()
        }
    }

    fun setRightPadding(padding: Int) {
        rightPadding = padding
    }

    companion object {
        /**
         * The three dimensions are summed as floats and truncated once at the end.
         */
        fun calculateLeftPadding(context: Context): Int {
            var res = context.resources
            return (res.getDimension(R.dimen.chat_room_item_side_padding)
                    + res.getDimension(R.dimen.chat_room_item_other_info_padding)
                    + res.getDimension(R.dimen.chat_room_profile_image_width)).toInt()
        }

        /**
         * Example with bubble 300, info padding 10, right padding 20, 2 items and display 1080:
         * baseWidth is 600+10+20=630, so newLeftPadding is 450. That is returned if it exceeds
         * chat_room_carousel_left_padding. Otherwise, if that padding plus one bubble is wider
         * than the display, display minus bubble is returned; failing both, the resource padding
         * is returned. An itemCount of 0 makes the info-padding term negative.
         */
        fun calculateLeftPaddingWithCount(context: Context, itemCount: Int): Int {
            val res = context.resources
            var baseWidth = res.getDimension(R.dimen.bubble_width_max).toInt() * itemCount +
                res.getDimension(R.dimen.chat_room_item_other_info_padding).toInt() * (itemCount - 1) +
                res.getDimension(R.dimen.chat_room_carousel_right_padding).toInt()

            val newLeftPadding = MetricsUtils.getDisplayWidth(context) - baseWidth

            return when {
                newLeftPadding > res.getDimension(R.dimen.chat_room_carousel_left_padding).toInt() -> newLeftPadding
                (res.getDimension(R.dimen.chat_room_carousel_left_padding).toInt() + res.getDimension(R.dimen.bubble_width_max).toInt()) > MetricsUtils.getDisplayWidth(context) ->
                    MetricsUtils.getDisplayWidth(context) - res.getDimension(R.dimen.bubble_width_max).toInt()
                else -> res.getDimension(R.dimen.chat_room_carousel_left_padding).toInt()
            }
        }

        fun calculateRightPadding(context: Context): Int {
            val res = context.resources
            // The visible window frame is used only on tall screens with an Activity context. Any
            // exception, or any other case, gives 0, which then falls back to
            // displayMetrics.widthPixels.
            val displayWidth: Int = if (Metrics.hasTallScreenSize() && context is Activity) {
                try {
                    val r = Rect()
                    context.window.decorView.getWindowVisibleDisplayFrame(r)
                    r.width()
                } catch (e: Exception) {
                    0
                }
            } else {
                0
            }

            val winWidth = if (displayWidth > 0) displayWidth else res.displayMetrics.widthPixels

            // In landscape or on sw600 screens, the width left after the left padding, one card
            // and half a margin is reduced by whole card steps while it still exceeds one card.
            // Example: winWidth 2000, bubble 600, left padding 100 and half margin 10 give 1290,
            // then 680, then 70, so 70 is returned.
            if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    || MetricsUtils.isOverSW600
                    ) {
                var tmpPadding = winWidth - (res.getDimension(R.dimen.bubble_width_max).toInt() + calculateLeftPadding(context)
                        + res.getDimension(R.dimen.leverage_carousel_page_margin).toInt() / 2)
                while (tmpPadding - res.getDimension(R.dimen.bubble_width_max).toInt() > 0) {
                    tmpPadding -= res.getDimension(R.dimen.bubble_width_max).toInt() + res.getDimension(R.dimen.leverage_carousel_page_margin).toInt() / 2
                }
                return tmpPadding
            }

            // In other cases the padding is the width left to the right of the first card after
            // the left padding.
            return (winWidth.toFloat() - calculateLeftPadding(context).toFloat() - res.getDimension(R.dimen.bubble_width_max)).toInt()
        }
    }
}
