/*
 * Binds the indicator to a ViewPager2. It counts the real items, maps raw pager positions onto the
 * dots with modulo, and rebuilds the dots when the adapter data changes. The pager and itemCount
 * are set before the callbacks are registered and before initIndicators runs.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class AccessibilityViewPager2Indicator
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractAccessibilityPagerIndicator<ViewPager2>(context, attrs, defStyleAttr) {

    override fun attachViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        this.itemCount = resolveRealItemCount(viewPager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Raw positions are reduced with modulo, so an adapter reporting more positions
                // than real items still lands on a valid dot.
                handleOnPageScrolled(position = position.toActualPosition(), positionOffset = positionOffset)
            }

            override fun onPageSelected(position: Int) {
                handleOnPageSelected(position = position.toActualPosition())
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // onChanged and range insertions and removals rebuild the dots. With no
        // adapter, no observer is registered.
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                itemCount = resolveRealItemCount(viewPager)
                initIndicators()
            }

            // The itemCount parameter here shadows the property; onChanged recomputes the property
            // itself.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }
        })
        initIndicators()
    }

    // A non-empty ListAdapter list wins. For example, 3 listed items give 3 even if
    // adapter.itemCount is larger. With no adapter or no items the result is 1, which keeps
    // toActualPosition from dividing by zero.
    private fun resolveRealItemCount(vp: ViewPager2): Int {
        val adapter = vp.adapter ?: return 1
        val current = (adapter as? ListAdapter<*, *>)?.currentList?.size ?: 0
        return if (current > 0) current else adapter.itemCount.coerceAtLeast(1)
    }

    override fun setCurrentItem(position: Int) {
        // The true flag makes the pager scroll smoothly to the page.
        viewPager?.setCurrentItem(position, true)
    }
}
