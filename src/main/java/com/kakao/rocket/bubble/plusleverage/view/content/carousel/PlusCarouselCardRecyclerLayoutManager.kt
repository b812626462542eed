/*
 * Sizes the carousel to its tallest laid-out card, measured once. While fixedHeight is 0,
 * getExtraLayoutSpace requests one bubble width per adapter item, so more cards are laid out and
 * can be compared. onMeasure records the tallest child's measuredHeight and reports it once to the
 * listener. The measured width is always bubble_width_max. setFixedHeight with a positive value
 * skips the measurement entirely.
 */
package com.kakao.rocket.bubble.plusleverage.view.content.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.util.Metrics

class PlusCarouselCardRecyclerLayoutManager(val context: Context) : LinearLayoutManager(context) {
    private var fixedHeight = 0
    private var recyclerView: RecyclerView? = null
    private var listener: OnHeightMeasuredListener? = null

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return if (fixedHeight > 0) {
            super.getExtraLayoutSpace(state)
        } else Metrics.getDimenToPixel(R.dimen.bubble_width_max) * (recyclerView?.adapter?.itemCount ?: 0)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // onMeasure does nothing until this reference exists.
        recyclerView = view
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        if (fixedHeight == 0) {
            if (recyclerView == null) {
                return
            }

            // A null child aborts the whole onMeasure through the non-local return; with no
            // children the height stays 0, so the listener is not called and the next measure
            // tries again.
            val maxHeight = (0 until childCount)
                .map {
                    getChildAt(it) ?: return
                }
                .maxByOrNull { view ->
                    view.measuredHeight
                }?.measuredHeight ?: fixedHeight
            fixedHeight = maxHeight

            if (fixedHeight != 0) {
                listener?.run {
                    onHeightMeasured(fixedHeight)
                }
            }
        }

        setMeasuredDimension(Metrics.getDimenToPixel(R.dimen.bubble_width_max), fixedHeight)
    }

    fun setFixedHeight(height: Int) {
        fixedHeight = height
    }

    fun setOnHeightMeasureListener(listener: OnHeightMeasuredListener) {
        this.listener = listener
    }

    interface OnHeightMeasuredListener {
        fun onHeightMeasured(height: Int)
    }
}
