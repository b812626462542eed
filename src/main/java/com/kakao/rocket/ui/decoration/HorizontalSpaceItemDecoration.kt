package com.kakao.rocket.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels between the items of a horizontal list: every item but the last gets it on
 * its right.
 */
class HorizontalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition != RecyclerView.NO_POSITION && itemPosition < (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = space
        }
    }
}
