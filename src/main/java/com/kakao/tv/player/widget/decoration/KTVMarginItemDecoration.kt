/*
 * Sets spacing around each RecyclerView item along one axis, chosen by the item's adapter
 * position. Vertical lists use top and bottom offsets, horizontal lists use left and right. The
 * first item's leading edge gets firstMargin and every other item's leading edge gets
 * defaultMargin. The last item also gets lastMargin on its trailing edge.
 */
package com.kakao.tv.player.widget.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class KTVMarginItemDecoration(private var firstMargin: Int, private var lastMargin: Int, private var defaultMargin: Int, private val isVertical: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view that is being removed or is not yet bound has no adapter position. It reports
        // NO_POSITION and gets no offsets.
        val pos = parent.getChildAdapterPosition(view)

        if (pos != RecyclerView.NO_POSITION) {
            // Only the leading edge is set for non-first items, so the gap between neighbours is
            // exactly defaultMargin. For example, with three horizontal items the left offsets are
            // firstMargin, defaultMargin, defaultMargin.
            if (pos == 0) {
                if (isVertical) {
                    outRect.top = firstMargin
                } else {
                    outRect.left = firstMargin
                }
            } else {
                if (isVertical) {
                    outRect.top = defaultMargin
                } else {
                    outRect.left = defaultMargin
                }
            }

            // Without an adapter the count falls back to 0, so the target is -1 and no position
            // matches.
            if (pos == (parent.adapter?.itemCount ?: 0) - 1) {
                if (isVertical) {
                    outRect.bottom = lastMargin
                } else {
                    outRect.right = lastMargin
                }
            }
        }
    }

    /**
     * The setters only change the fields. The new values apply the next time RecyclerView asks for
     * item offsets.
     */
    fun setFirstMargin(firstMargin: Int) {
        this.firstMargin = firstMargin
    }

    fun setLastMargin(lastMargin: Int) {
        this.lastMargin = lastMargin
    }

    fun setDefaultMargin(defaultMargin: Int) {
        this.defaultMargin = defaultMargin
    }
}
