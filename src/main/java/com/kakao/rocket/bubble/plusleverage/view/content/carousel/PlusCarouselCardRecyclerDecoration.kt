/*
 * Spaces carousel cards horizontally and computes the side paddings that fit them into a chat row.
 * getItemOffsets gives each card but the last the page-margin dimension on its right. The last
 * card gets rightPadding, which stays 0 until setRightPadding is called, typically with
 * calculateRightPadding's result. The companion functions derive left padding from chat-row
 * dimensions and right padding from the window width.
 */
package com.kakao.rocket.bubble.plusleverage.view.content.carousel

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils

class PlusCarouselCardRecyclerDecoration(
    val context: Context,
    private val hasTail: Boolean): RecyclerView.ItemDecoration() {
    private var rightPadding: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val currentPosition = parent.getChildAdapterPosition(view)
        // With no adapter, lastPosition is 0 and the first child takes rightPadding; an empty
        // adapter gives -1.
        val lastPosition = parent.adapter?.itemCount?.minus(1) ?: 0

        if (currentPosition == lastPosition) {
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
         * The three float dimensions are summed before truncation, so their fractional parts can
         * add up to a whole pixel.
         */
        fun calculateLeftPadding(context: Context): Int {
            val resources = context.resources
            return (resources.getDimension(R.dimen.chat_room_item_side_padding) +
                resources.getDimension(R.dimen.chat_room_item_other_info_padding) +
                resources.getDimension(R.dimen.chat_room_profile_image_width)).toInt()
        }

        /**
         * Fits itemCount max-width bubbles, the gaps between them and a right padding into the
         * display width. For example, with display 1080, bubble 600, gap 10 and right padding 20,
         * one item gives body 620 and left padding 460. Two items give 1230, a negative remainder,
         * so the code falls through to the minimum. Each dimension is truncated separately.
         */
        fun calculateLeftPaddingWithCount(context: Context, itemCount: Int): Int {
            val resources = context.resources

            val bodyWidth = itemCount * resources.getDimension(R.dimen.bubble_width_max).toInt() +
                (itemCount - 1) * resources.getDimension(R.dimen.chat_room_item_other_info_padding).toInt() +
                resources.getDimension(R.dimen.chat_room_carousel_right_padding).toInt()

            val leftPadding = MetricsUtils.getDisplayWidth(context) - bodyWidth
            // The comparison is strict; a remainder exactly equal to the minimum falls through.
            if (leftPadding > resources.getDimension(R.dimen.chat_room_carousel_left_padding).toInt()) {
                return leftPadding
            }

            val minimumLeftPadding = resources.getDimension(R.dimen.chat_room_carousel_left_padding).toInt()
            val minimumRightPadding = resources.getDimension(R.dimen.bubble_width_max).toInt()

            // When the minimum left padding plus one bubble exceeds the display, left padding
            // shrinks so one max-width bubble ends at the right edge; with display 650, bubble 600
            // and minimum 100, it returns 50.
            return if (minimumLeftPadding + minimumRightPadding > MetricsUtils.getDisplayWidth(context)) {
                MetricsUtils.getDisplayWidth(context) - minimumRightPadding
            } else {
                minimumLeftPadding
            }

        }

        fun calculateRightPadding(context: Context): Int {
            val resources = context.resources
            var windowSize = 0

            // The visible window frame is read only on tall screens with an Activity context; any
            // exception leaves the width at 0, which triggers the fallback below.
            if (Metrics.hasTallScreenSize() && context is Activity) {
                try {
                    val r = Rect()
                    context.window.decorView.getWindowVisibleDisplayFrame(r)
                    windowSize = r.width()
                } catch (e: Exception) {
                    windowSize = 0
                }
            }

            // fall back to the display width when the visible frame is unknown
            if (windowSize <= 0) {
                windowSize = resources.displayMetrics.widthPixels
            }

            // In landscape or sw600, one bubble, the left padding and half the page margin are
            // subtracted; then a bubble plus half a margin is removed while more than a bubble's
            // width remains. For example, with window 2000, bubble 600, left padding 150 and
            // margin 20, the value goes 1240, 630, 20. In portrait the value is the window minus
            // the left padding minus one bubble.
            return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || MetricsUtils.isOverSW600) {
                var pixel: Int = windowSize - (resources.getDimension(R.dimen.bubble_width_max).toInt() +
                    calculateLeftPadding(context) +
                    resources.getDimension(R.dimen.leverage_carousel_page_margin).toInt() / 2)

                while ((pixel - resources.getDimension(R.dimen.bubble_width_max).toInt()) > 0 ) {
                    pixel -= (resources.getDimension(R.dimen.bubble_width_max).toInt() + resources.getDimension(R.dimen.leverage_carousel_page_margin).toInt() / 2)
                }

                pixel

            } else {
                (windowSize - calculateLeftPadding(context) - resources.getDimension(R.dimen.bubble_width_max)).toInt()
            }
        }
    }
}
