/*
 * Adds vertical spacing around each business-hours row: no top gap on the first row, a single gap
 * below it, and a gap on both sides of every middle row.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class MyStoreBusinessHoursItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * 13.7dp converted to pixels with the system display density; at density 2.0 this is 27.4,
     * rounded to 27.
     */
    private val verticalMargin = (13.7f * Resources.getSystem().displayMetrics.density).roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        when {
            // When the list has a single item it matches this branch first, so it never gets the
            // doubled bottom gap.
            position == 0 -> {
                outRect.top = 0
                outRect.bottom = verticalMargin
            }
            // The last item gets a doubled bottom margin
            position == state.itemCount - 1 -> {
                outRect.top = verticalMargin
                outRect.bottom = 2 * outRect.top
            }
            else -> {
                outRect.bottom = verticalMargin
                outRect.top = verticalMargin
            }
        }
    }
}
