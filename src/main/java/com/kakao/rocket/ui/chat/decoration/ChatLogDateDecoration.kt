package com.kakao.rocket.ui.chat.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View

import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.ui.adapter.ChatLogAdapter
import com.kakao.rocket.util.MetricsUtils

/**
 * Draws a centered date label with a rule on each side, above the first chat item of each calendar
 * day.
 */
class ChatLogDateDecoration(private val context: Context) : ChatLogDecor {

    private val paddingTop: Int = context.resources.getDimensionPixelSize(R.dimen.chat_log_grouping_first_top_padding)
    private val height: Int = context.resources.getDimensionPixelSize(R.dimen.chat_log_feed_decoration_height)
    private val textSize: Int = context.resources.getDimensionPixelSize(R.dimen.text_0)
    private val linePadding: Int = MetricsUtils.dipToPixel(7f)

    private val paint: Paint = TextPaint()

    init {
        paint.textSize = context.resources.getDimensionPixelSize(R.dimen.text_0).toFloat()
        paint.color = context.resources.getColor(R.color.gray_888888)
        paint.textAlign = Paint.Align.CENTER
    }

    private fun drawLine(c: Canvas?, text: String, y: Int) {
        val textWidth = paint.measureText(text)
        // Half of the width left beside the text, minus two line paddings.
        val left = (c!!.width - textWidth) / 2 - linePadding - linePadding

        // The rules sit the whole leftover (height - textSize) above the text's reference, e.g. y
        // 500, paddingTop 10, height 30, textSize 12 gives 472.
        val top = y - paddingTop - (height - textSize)
        // The left rule starts one linePadding from the edge and stops one linePadding before the
        // text.
        c.drawLine(linePadding.toFloat(), top.toFloat(), left + linePadding, top.toFloat(), paint)
        c.drawLine(left + linePadding + textWidth + linePadding + linePadding,
                top.toFloat(), left + left + textWidth + linePadding + linePadding + linePadding, top.toFloat(), paint)
    }

    private fun drawText(c: Canvas?, text: String, x: Int, y: Int) {
        // Only half the leftover is subtracted here, e.g. 500 - 10 - 9 = 481.
        val textY = y - paddingTop - (height - textSize) / 2
        c!!.drawText(text, x.toFloat(), textY.toFloat(), paint)
    }

    /**
     * A missing item gets no decoration. The first item is compared with the day of epoch 0, so it
     * normally gets a header.
     */
    override fun checkDrawDecor(adapter: ChatLogAdapter?, position: Int): Boolean {
        val item = adapter!!.getItem(position)
        val prevItem = if (position > 0) adapter.getItem(position - 1) else null
        return if (item == null) {
            false
        } else {
            val calendarPrev = if (prevItem != null) DateUtil.getDayOfTimeInMillis(prevItem.sendAt) else DateUtil.getDayOfTimeInMillis(0)
            val calendarCurrent = DateUtil.getDayOfTimeInMillis(item.sendAt)
            // Strictly later day only: items on the same day share one header.
            calendarCurrent.compareTo(calendarPrev) > 0
        }
    }

    /**
     * Must match the space reserved in getItemOffsets: height plus padding above and below, e.g.
     * 30 + 10 + 10 = 50.
     */
    override fun getHeight(): Int {
        return height + paddingTop + paddingTop
    }

    override fun getItemOffsets(outRect: Rect?, view: View?, adapter: ChatLogAdapter?, position: Int) {
        outRect!!.top += height + paddingTop + paddingTop
    }

    override fun onDraw(c: Canvas?, view: View?, adapter: ChatLogAdapter?, position: Int, offsetY: Int) {
        val item = adapter!!.getItem(position)
        val calendar = DateUtil.getDayOfTimeInMillis(item!!.sendAt)

        val text = DateUtil.getTimeStringForChatNotificationDate(context, calendar.timeInMillis)
        val centerWidth = c!!.width / 2

        drawText(c, text, centerWidth, view!!.top + offsetY)
        drawLine(c, DateUtil.getTimeStringForChatNotificationDate(context, calendar.timeInMillis), view.top + offsetY)
    }
}
