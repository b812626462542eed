/*
 * Draws a rounded translucent bar with a centered label above the first chat log that follows the
 * last read one, inside a gap reserved on top of that item. The owner sets the last read id with
 * setLastReadChatLogId. For each position, checkDrawDecor decides whether the bar appears,
 * getItemOffsets reserves height plus twice paddingTop, and onDraw paints the background and then
 * the text into that gap. All sizes are converted to pixels once, at construction.
 */
package com.kakao.rocket.ui.chat.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.view.View

import com.kakao.rocket.R
import com.kakao.rocket.ui.adapter.ChatLogAdapter
import com.kakao.rocket.util.Metrics

/**
 * 마지막으로 읽은 위치 이후 표시되는 회색 line.
 */
class ChatLogLastReadDecoration(private val context: Context) : ChatLogDecor {
    /**
     * Holds INVAVLID_LAST_READ_CHATLOGID until set, which makes checkDrawDecor return false for
     * every position.
     */
    private var lastReadChatLogId: Long = INVAVLID_LAST_READ_CHATLOGID
    private val paddingTop = context.resources.getDimensionPixelSize(R.dimen.chat_log_grouping_first_top_padding)
    private val height = Metrics.toPx(28)
    private val textSize = Metrics.toPx(12)
    private val icon = context.resources.getDrawable(R.drawable.img_bookmark) as BitmapDrawable
    private val bgPaddingLeftRight = Metrics.toPx(20)
    private val spacing = Metrics.toPx(10)
    private val useIcon = false
    private val bgPaint = Paint().apply { color = context.resources.getColor(R.color.a_gray_0d000000)}
    private val textPaint = TextPaint().apply {
        textSize = this@ChatLogLastReadDecoration.textSize.toFloat()
        color = context.resources.getColor(R.color.white100)
        textAlign = Paint.Align.CENTER
    }

    fun setLastReadChatLogId(id: Long) {
        lastReadChatLogId = id
    }

    private fun drawBg(c: Canvas?, x: Int, y: Int) {
        if (c == null) return

        // The bar ends paddingTop above the item's top and reaches height pixels upward, so the
        // reserved gap keeps paddingTop free on each side.
        val top = y - paddingTop - height
        val textWidth = textPaint.measureText(context.resources.getString(R.string.chat_log_last_read_message)).toInt()
        val iconWidth = icon.bitmap.width
        var contentWidth = textWidth + bgPaddingLeftRight * 2

        if (useIcon) {
            contentWidth += (iconWidth + spacing)
        }

        // Bar width is capped at the canvas width: with canvas 1080 and content 300 the bar spans
        // 390 to 690; with content 1200 it spans 0 to 1080.
        val bgWidth = Math.min(contentWidth, c.width)
        val bgLeft = if (c.width - bgWidth == 0) {
            0
        } else {
            (c.width - bgWidth) / 2
        }
        val bgRight = bgLeft + bgWidth
        val bgTop = top
        val bgBottom = bgTop + height
        val rect = Rect(bgLeft, bgTop, bgRight, bgBottom)
        c.drawRoundRect(RectF(rect), 45F, 45F, bgPaint)

        if(useIcon) {
            val iconLeft = bgLeft + bgPaddingLeftRight
            val iconTop = top.toFloat()
            c.drawBitmap(icon.bitmap, iconLeft.toFloat(), iconTop, null)
        }
    }

    private fun drawText(c: Canvas?, x: Int, y: Int) {
        val text = context.resources.getString(R.string.chat_log_last_read_message)
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        // The baseline sits half the leftover height above the bar's bottom edge, plus a 2dp
        // nudge: with height 84, text height 30 and a 6px nudge it lands 30px above y minus
        // paddingTop.
        val top = y - paddingTop - (height - rect.height() + Metrics.toPx(2)) / 2
        val offset = if (useIcon) (icon.bitmap.width + Metrics.toPx(10)) / 2 else 0
        c!!.drawText(
                context.resources.getString(R.string.chat_log_last_read_message),
                (x.toFloat() + offset),
                top.toFloat(),
                textPaint
        )
    }

    override fun checkDrawDecor(adapter: ChatLogAdapter?, position: Int): Boolean {
        // Position 0 has no preceding item, so the marker appears only above the item right after
        // the last read log.
        if (position > 0 && lastReadChatLogId != INVAVLID_LAST_READ_CHATLOGID) {
            val chatLog = adapter!!.getItem(position - 1)!!
            if (chatLog.id == lastReadChatLogId) {
                return true
            }
        }
        return false
    }

    override fun getHeight(): Int = height + paddingTop * 2

    override fun getItemOffsets(outRect: Rect?, view: View?, adapter: ChatLogAdapter?, position: Int) {
        // Must match getHeight and the area drawBg and drawText paint into; adds to any offset
        // already in outRect.
        outRect!!.top += height + paddingTop * 2
    }
    override fun onDraw(c: Canvas?, view: View?, adapter: ChatLogAdapter?, position: Int, translationY: Int) {

        drawBg(c, 0, view!!.top + translationY)
        drawText(c, c!!.width / 2, view.top + translationY)

    }

    companion object {
        const val INVAVLID_LAST_READ_CHATLOGID = -1L
    }
}
