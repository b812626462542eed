/*
 * Contract for tab fragments: reports its TabType and exposes refresh, scroll-to-top and its
 * SwipeRefreshLayout.
 */
package com.kakao.rocket.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface MessageTabFragment {
    enum class TabType {
        HOME, MESSAGE
    }

    val tabType: TabType

    fun refresh()

    fun scrollToTop()

    fun getSwipeContainer(): SwipeRefreshLayout
}
