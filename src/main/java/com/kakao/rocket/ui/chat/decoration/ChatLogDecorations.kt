/*
 * Item decoration that hands offsets and drawing to a fixed array of ChatLogDecor items, which
 * holds only ChatLogGroupPaddingDecoration. getItemOffsets holds the padding decoration back and
 * applies it only when no other applicable decoration has set offsets; otherwise position 0 gets
 * extra bottom space. onDraw clears each clickable decoration's tap areas, then lets every visible
 * child's applicable decorations draw, stacked upward.
 */
package com.kakao.rocket.ui.chat.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.ui.adapter.ChatLogAdapter

class ChatLogDecorations(private val context: Context) : RecyclerView.ItemDecoration() {
    val decorationItems: Array<ChatLogDecor> = arrayOf(
        ChatLogGroupPaddingDecoration(context),
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as ChatLogAdapter?
        val position = parent.getChildAdapterPosition(view)
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return
        }
        // Stays true only while no applicable decoration other than the group padding one has
        // written outRect.
        var isPaddingDecor = true
        var groupingPaddingDecor: ChatLogDecor? = null

        decorationItems.forEach { item ->
            if (item.checkDrawDecor(adapter, position)) {
                if (item is ChatLogGroupPaddingDecoration) {
                    groupingPaddingDecor = item
                } else {
                    item.getItemOffsets(outRect, view, adapter, position)
                    isPaddingDecor = false
                }
            }
        }
        val decor = groupingPaddingDecor
        if (isPaddingDecor && decor != null) {
            decor.getItemOffsets(outRect, view, adapter, position)
        } else if (isBottomItem(position, adapter.itemCount)) {
            outRect.bottom = view.paddingBottom + context.resources.getDimensionPixelSize(R.dimen.chat_log_grouping_other_top_padding)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as ChatLogAdapter?
        decorationItems.forEach { item ->
            if (item is ChatLogDecorClicker) {
                // Cleared before drawing so tap areas from rows that have scrolled away no longer
                // match.
                item.removeClickBounds()
            }
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                // Each drawn decoration moves the next one up by its height: heights 20 then 30
                // draw at offsets 0 and -20.
                var offsetY = 0
                decorationItems.forEach { item ->
                    if (item.checkDrawDecor(adapter, position)) {
                        item.onDraw(c, child, adapter, position, offsetY)
                        offsetY -= item.getHeight()
                    }
                }
            }
        }
    }

    private fun isBottomItem(position: Int, size: Int): Boolean =
        position == 0
}
