/*
 * Draws a horizontal divider drawable between comment rows and one under the lowest visible row.
 * It reserves the divider's height below every row but the last.
 */
package com.kakao.tv.sis.bridge.viewer.original.comment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.sis.R

internal class CommentItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val divider: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.ktv_sis_comment_divider_horizontal
    )?.apply { setBounds(0, 0, 0, intrinsicHeight) }
    /**
     * Zero when the drawable is missing, which makes the decoration reserve no space.
     */
    val dividerHeight = divider?.intrinsicHeight ?: 0
    private fun drawDivider(c: Canvas, view: View, gravity: Int = Gravity.TOP) {
        // TOP places the divider in the gap just above the view, and BOTTOM right under it. The
        // insets follow the view's start and end padding.
        val top = if (gravity == Gravity.TOP) view.top - dividerHeight else view.bottom
        divider?.run {
            setBounds(
                view.left + view.paddingStart,
                top,
                view.right - view.paddingEnd,
                top + dividerHeight
            )
            draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        // Only the last adapter position gets no bottom space.
        if (parent.getChildViewHolder(view).layoutPosition < adapter.itemCount - 1)
            outRect.bottom = dividerHeight
        else outRect.bottom = 0
    }

    /**
     * The lowest child is tracked while drawing. A child whose top is within dividerHeight of the
     * list's top edge gets no divider above it, so none is drawn off the top.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var lastChild: View? = null
        parent.children.forEach { view ->
            if ((lastChild?.bottom ?: 0) <= view.bottom) lastChild = view
            if (view.top <= dividerHeight) return@forEach
            drawDivider(c, view)
        }

        // The lowest child gets a divider under it, even though no bottom space was reserved for
        // it.
        lastChild?.let { drawDivider(c, it, Gravity.BOTTOM) }
    }
}
