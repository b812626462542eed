/*
 * Spaces multicam list items along one axis. The first item gets the left or top inset, each later
 * item gets cpace before it, and the last item also gets the trailing inset. Every item gets the
 * fixed cross-axis insets, and isVertical picks which Rect sides count as leading and trailing.
 */
package com.kakao.tv.player.widget.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Item Decoration of Multicam
 */
class KTVMulticamDecoration(
    private var left: Int,
    private var right: Int,
    private var top: Int,
    private var bottom: Int,
    private var cpace: Int,
    private val isVertical: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Example, vertical with top 8, cpace 4 and bottom 8 over three items: item 0 gets top 8,
     * items 1 and 2 get top 4, and item 2 also gets bottom 8. A lone item is both first and last.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Views without an adapter position keep the zero offsets set by super.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        if (childAdapterPosition == 0) {
            if (isVertical) {
                outRect.top = top
            } else {
                outRect.left = left
            }
        } else {
            if (isVertical) {
                outRect.top = cpace
            } else {
                outRect.left = cpace
            }
        }

        if (childAdapterPosition == (parent.adapter?.itemCount ?: 0) - 1) {
            if (isVertical) {
                outRect.bottom = bottom
            } else {
                outRect.right = right
            }
        }

        if (isVertical) {
            outRect.left = left
            outRect.right = right
        } else {
            outRect.top = top
            outRect.bottom = bottom
        }
    }
}
