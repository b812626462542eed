package com.kakao.rocket.ui.activity

import androidx.recyclerview.widget.RecyclerView

/**
 * A list's scroll listener that calls onScrolledToBottom when a downward scroll reaches the end of
 * the list, where the screens load their next page.
 */
abstract class OnVerticalScrollListener : RecyclerView.OnScrollListener() {

    abstract fun onScrolledToBottom()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onScrolledToBottom()
        }
    }
}
