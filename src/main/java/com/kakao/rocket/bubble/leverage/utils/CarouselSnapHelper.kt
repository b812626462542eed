/*
 * Snaps a horizontal RecyclerView carousel so that an item's left edge lines up with the start
 * padding, instead of LinearSnapHelper's centring. findSnapView picks the first visible item while
 * enough of it is still showing, otherwise the next item, and picks nothing once the last item is
 * fully visible. calculateDistanceToFinalSnap then replaces only the horizontal offset with that
 * start-edge distance. A single OrientationHelper is cached and reused across calls.
 */
package com.kakao.rocket.bubble.leverage.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CarouselSnapHelper : LinearSnapHelper() {

    /**
     * Created from whichever layout manager is passed first, then reused for all later calls.
     */
    private var mHorizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = super.calculateDistanceToFinalSnap(layoutManager, targetView)

        if (out != null) {
            // Only x is overwritten, and y keeps the parent's value; for example, a decorated
            // start of 30 with 16 px of start padding gives a distance of 14.
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        }

        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            // Layout managers that are not linear fall back to the parent's centre snapping.
            getStartView(layoutManager, getHorizontalHelper(layoutManager))
        } else super.findSnapView(layoutManager)
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {

        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun getHorizontalHelper(
        layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper!!
    }

    private fun getStartView(layoutManager: RecyclerView.LayoutManager?,
                            helper: OrientationHelper): View? {

        if (layoutManager is LinearLayoutManager) {

            val firstChild = (layoutManager as? LinearLayoutManager)!!.findFirstVisibleItemPosition()

            val isLastItem =
                (layoutManager as? LinearLayoutManager)!!.findLastCompletelyVisibleItemPosition() == (layoutManager as? LinearLayoutManager)!!.getItemCount() - 1
            // Returning null means no snap happens, so a list scrolled to its end stays where it
            // is.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }

            val child = layoutManager.findViewByPosition(firstChild)
            // For example, with a 300 px wide child whose decorated end is at 160, 160 ≥ 150 snaps
            // to it; an end at 100 snaps to the item at firstChild + 1 instead.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(
                    child) > 0) {
                return child
            } else {
                if (isLastItem)
                    return null
                else
                    return (layoutManager as? LinearLayoutManager)!!.findViewByPosition(firstChild + 1)
            }
        }

        return super.findSnapView(layoutManager)
    }
}
