/*
 * A RecyclerView scroll listener that calls onDetectLastItem on each scroll while the last visible
 * position is within conditionItemCount of the end and condition() returns true. It also forwards
 * dy and scroll-state changes to optional callbacks.
 */
package com.kakao.rocket.ui.layout

class LastItemDetector(
        val condition: () -> Boolean,
        val onDetectLastItem: () -> Unit,
        val onScrolled: ((dy: Int) -> Unit)? = null,
        val onScrollStateChanged: ((newState: Int) -> Unit)? = null,
        val conditionItemCount: Int = 2
) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The layout manager must be a LinearLayoutManager, or this cast throws.
        var lastItemIndex = (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition()
        val currentAdapterItemCount = recyclerView.layoutManager?.run {
            itemCount
        } ?: 0
        // With 20 items and the default of 2, this fires only when index 19 is visible; it fires
        // on every scroll while that holds, so condition must block repeat calls.
        if (lastItemIndex > currentAdapterItemCount - conditionItemCount && condition.invoke()) {
            onDetectLastItem.invoke()
        }

        onScrolled?.let {
            it.invoke(dy)
        }
    }

    override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
        onScrollStateChanged
                ?.let {
                    it.invoke(newState)
                }
    }
}
