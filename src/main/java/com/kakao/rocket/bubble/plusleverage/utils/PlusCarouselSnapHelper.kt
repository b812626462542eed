/*
 * Snaps a horizontal carousel so the chosen item's start edge lines up with the list's padded
 * start instead of centering it. findSnapView picks the first visible item while at least half of
 * it remains, otherwise the next item, and returns no target once the last item is fully visible
 * so the list can rest at its end. calculateDistanceToFinalSnap keeps the base result but replaces
 * its horizontal offset with that start distance.
 */
package com.kakao.rocket.bubble.plusleverage.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager

class PlusCarouselSnapHelper : LinearSnapHelper() {

    /**
     * Created from the first layout manager passed in and reused for later calls.
     */
    private var mHorizontalHelper: OrientationHelper? = null

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // E.g. a view whose decorated start is 140 with 16 px start padding gives 124, scrolling
        // forward by that amount.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun getHorizontalHelper(layoutManager: LayoutManager): OrientationHelper {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper!!
    }

    private fun getStartView(
        layoutManager: LayoutManager,
        helper: OrientationHelper
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()

            val isLastItem =
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            // NO_POSITION means nothing is laid out; returning null when the last item is fully
            // visible stops the list from snapping back from its end.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }

            val child = layoutManager.findViewByPosition(firstChild)
            // E.g. a 300 px item whose right edge sits at 160 is kept, while one ending at 120
            // hands the snap to the next position.
            return if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                && helper.getDecoratedEnd(child) > 0
            ) {
                child
            } else {
                if (isLastItem) {
                    null
                } else {
                    layoutManager.findViewByPosition(firstChild + 1)
                }
            }
        }

        return super.findSnapView(layoutManager)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: LayoutManager,
        targetView: View
    ): IntArray? {
        // Only out[0] is replaced; out[1], the vertical distance, stays as LinearSnapHelper
        // computed it.
        val out = super.calculateDistanceToFinalSnap(layoutManager, targetView)
        out?.let {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        }
        return out
    }

    override fun findSnapView(layoutManager: LayoutManager): View? {
        if (layoutManager is LinearLayoutManager) {
            return getStartView(layoutManager, getHorizontalHelper(layoutManager))
        }
        return super.findSnapView(layoutManager)
    }
}
