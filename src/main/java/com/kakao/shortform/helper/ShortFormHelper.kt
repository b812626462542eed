package com.kakao.shortform.helper

import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kakao.shortform.adapter.LifecycleViewOwnerHolder
import com.kakao.shortform.viewmodel.ShortFormViewModel
import com.kakao.tv.tool.util.L

/**
 * Tracks page changes of a [ViewPager2], reports the dragging state to the view model
 * and tells [LifecycleViewOwnerHolder]s when they become visible or invisible.
 */
class ShortFormHelper(
    private val viewPager: ViewPager2,
    private val viewModel: ShortFormViewModel
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Holds -1 until the first page selection has been reported.
     */
    private var prevPosition = -1
    /**
     * ViewPager2 keeps its pages in a RecyclerView as its first child; this is null if that child
     * is anything else.
     */
    private val recyclerView: RecyclerView?
        get() = viewPager[0] as? RecyclerView

    override fun onPageScrollStateChanged(state: Int) {
        // In the dragging state, the user is moving the pages by hand.
        viewModel.setDragging(state == ViewPager2.SCROLL_STATE_DRAGGING)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        L.d("position=$position, positionOffset=$positionOffset, positionOffsetPixels=$positionOffsetPixels")
    }

    override fun onPageSelected(position: Int) {
        recyclerView?.apply {
            // Before layout finishes, the holder for the new position may not be attached yet, so
            // notify after the next layout pass instead.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // One-shot listener: it removes itself so later layouts don't notify
                        // again.
                        view.removeOnLayoutChangeListener(this)
                        notifyOnPageSelected(position)
                    }
                })
                return@onPageSelected
            }

            notifyOnPageSelected(position)
        }
    }

    /**
     * Tells the holder at the previous position that it left the window
     * and the holder at [position] that it became visible.
     */
    private fun notifyOnPageSelected(position: Int) {
        if (prevPosition < 0 || prevPosition >= position) {
        }

        (recyclerView?.findViewHolderForAdapterPosition(prevPosition) as? LifecycleViewOwnerHolder)?.apply {
            onViewInVisibleToWindow()
        }
        (recyclerView?.findViewHolderForAdapterPosition(position) as? LifecycleViewOwnerHolder)?.apply {
            onViewVisibleToWindow()
        }
        // Stored only after notifying, so the next selection tells this page it left the window.
        this.prevPosition = position
    }
}
