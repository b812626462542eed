package com.kakao.rocket.ui.activity

/**
 * A page of a view pager that is told when it becomes visible and when it stops being visible.
 */
interface ViewPagerLifecycled {

    /**
     * Where a visibility change came from.
     */
    enum class CallerMethod {
        ON_BASE
    }

    fun onPageVisible(callerMethod: CallerMethod)

    fun onPageInvisible()
}
