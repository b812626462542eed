/*
 * Sets the spacing around each chat log row from how it groups with its neighbours; it applies to
 * every position, draws nothing and has zero height. The previous log is read at position + 1 and
 * the next at position - 1, so position 0 is the newest log, and isBottomItem treats it as the
 * bottom row. Feed and deleted logs get the feed top padding. Other logs get the first padding at
 * the start of a group and the other padding inside one. The bottom row gets otherPaddingTop added
 * below.
 */
package com.kakao.rocket.ui.chat.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.ui.adapter.ChatLogAdapter
import com.kakao.rocket.ui.chat.GroupingHelper

class ChatLogGroupPaddingDecoration(
    private val context: Context,
) : ChatLogDecor {
    /**
     * Pixel sizes are read once, when the decoration is created.
     */
    private val firstPaddingTop =
        context.resources.getDimensionPixelSize(R.dimen.chat_log_grouping_first_top_padding)
    private val feedFirstPaddingTop =
        context.resources.getDimensionPixelSize(R.dimen.chat_log_grouping_feed_first_top_padding)
    private val otherPaddingTop =
        context.resources.getDimensionPixelSize(R.dimen.chat_log_grouping_other_top_padding)

    override fun checkDrawDecor(adapter: ChatLogAdapter?, position: Int): Boolean = true

    override fun getHeight(): Int = 0

    override fun onDraw(c: Canvas?, view: View?, adapter: ChatLogAdapter?, position: Int, offsetY: Int) = Unit

    override fun getItemOffsets(outRect: Rect?, view: View?, adapter: ChatLogAdapter?, position: Int) {
        if (outRect == null || view == null || adapter == null || position < 0 || position >= adapter.itemCount) {
            return
        }

        // At the oldest row position + 1 equals itemCount, and at the newest row position - 1 is
        // -1; only item is checked for null before use.
        val prevItem = adapter.getItem(position + 1)
        val item = adapter.getItem(position) ?: return
        val nextItem = adapter.getItem(position - 1)
        if (item.chatMessageType == ChatMessageType.Feed || item.isDeleted) {
            // For example, with paddingBottom 8 and otherPaddingTop 12, the bottom row gets 20
            // below and any other row gets 8.
            var paddingBottom = view.paddingBottom + otherPaddingTop
            if (!isBottomItem(position, adapter.itemCount)) {
                paddingBottom = view.paddingBottom
            }
            outRect.set(view.paddingLeft, feedFirstPaddingTop, view.paddingRight, paddingBottom)
            return
        }
        val groupingTypeSet = item.getGroupingTypeSet(prevItem, nextItem)
        if (groupingTypeSet.contains(GroupingHelper.ChatLogGroupingType.First)) {
            outRect.set(view.paddingLeft, firstPaddingTop, view.paddingRight, view.paddingBottom)
            // At position 0, only a First row that is also Last gets the extra bottom space;
            // otherwise the offsets set above stand.
            if (groupingTypeSet.contains(GroupingHelper.ChatLogGroupingType.Last) && isBottomItem(position, adapter.itemCount)) {
                outRect.set(view.paddingLeft, firstPaddingTop, view.paddingRight, view.paddingBottom + otherPaddingTop)
                return
            }
        } else if (isBottomItem(position, adapter.itemCount)) {
            outRect.set(
                view.paddingLeft,
                otherPaddingTop,
                view.paddingRight,
                view.paddingBottom + otherPaddingTop
            )
        } else {
            outRect.set(
                view.paddingLeft,
                otherPaddingTop,
                view.paddingRight,
                view.paddingBottom
            )
        }
    }

    private fun isBottomItem(position: Int, size: Int): Boolean {
        return position == 0
    }
}
