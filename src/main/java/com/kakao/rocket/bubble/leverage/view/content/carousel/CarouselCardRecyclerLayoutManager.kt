/*
 * Lays out the carousel as a LinearLayoutManager, reports bubble_width_max as its width and fixes
 * its height to the tallest laid-out child. Measurement runs only while fixedHeight is 0. Until
 * then, getExtraLayoutSpace asks for one bubble width per item, so more children are laid out and
 * can be measured. The listener is called whenever a measurement finds a non-zero height, and
 * setFixedHeight can skip or restart measuring.
 */
package com.kakao.rocket.bubble.leverage.view.content.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.util.Metrics

class CarouselCardRecyclerLayoutManager(val context: Context) : LinearLayoutManager(context) {

    private var recyclerView: RecyclerView? = null
    private var fixedHeight = 0
    private var listener: OnHeightMeasuredListener? = null

    interface OnHeightMeasuredListener {
        fun onHeightMeasured(height: Int)
    }

    /**
     * Example: before the height is known, 5 items request 5 × bubble_width_max of extra space.
     * Without an attached view the item count is 0.
     */
    protected override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return if (fixedHeight > 0) {
            super.getExtraLayoutSpace(state)
        } else Metrics.getDimenToPixel(R.dimen.bubble_width_max) * (recyclerView?.adapter?.itemCount ?: 0)
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        // With no children the maximum stays 0, so fixedHeight remains 0 and the next measure pass
        // tries again. A missing view or a null child returns before setMeasuredDimension is
        // called.
        if (fixedHeight == 0) {
            recyclerView ?: return
            var maxHeight = 0
            for (i in 0..childCount - 1) {
                var child = getChildAt(i) ?: return
                var height = child.measuredHeight
                if (height > maxHeight) {
                    maxHeight = height
                }
            }
            fixedHeight = maxHeight

            if (maxHeight != 0) {
                listener?.onHeightMeasured(maxHeight)
            }
        }

        setMeasuredDimension(
                Metrics.getDimenToPixel(R.dimen.bubble_width_max), this.fixedHeight)
    }

    /**
     * A non-zero height skips child measurement, while 0 makes the next onMeasure measure again.
     */
    fun setFixedHeight(height: Int) {
        fixedHeight = height
    }

    fun setOnHeightMeasureListener(listener: OnHeightMeasuredListener) {
        this.listener = listener
    }
}
