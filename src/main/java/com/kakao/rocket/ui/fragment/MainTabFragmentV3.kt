/*
 * Contract the main screen uses to drive each tab fragment: selection, back press, scroll-to-top,
 * options menu and tab identity.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.ui.fragment.MainTabFragment.TabType

interface MainTabFragmentV3 {
    fun scrollToTop()

    fun onCancelRedirectionErrorPopup()
    fun onBackPressed(): Boolean

    fun onMainTabSelected(): Boolean

    fun onMainTabUnselected()

    fun hasOptionsMenuToFragment(): Boolean

    fun setMenuVisibilityToFragment(menuVisible: Boolean)

    fun getTabType(): TabType
}
