/*
 * Lets a child view turn paging on or off in its containing pager.
 */
package com.kakao.rocket.ui.layout

interface ViewPagerSetter {
    fun setPagingEnabled(enabled: Boolean)
}
