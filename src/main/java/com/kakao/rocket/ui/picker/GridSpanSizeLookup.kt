/*
 * Tells the GridLayoutManager how many columns each adapter position takes by asking the
 * activity's current grid adapter for that position's view type.
 */
package com.kakao.rocket.ui.picker

import androidx.recyclerview.widget.GridLayoutManager

internal class GridSpanSizeLookup(private val activity: MultiImagePickerActivity, private val manager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    /**
     * A null gridAdapter or inner adapter gives a null type, which matches neither constant, so
     * the span is 1.
     */
    override fun getSpanSize(position: Int): Int {
        val type = activity.gridAdapter?.adapter?.getItemViewType(position)
        // permission item view types take the whole row
        return if (type == -2147483647 || type == -2147483646) {
            manager.spanCount
        } else {
            1
        }
    }
}
