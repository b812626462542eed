/*
 * Contract a tab host uses to drive main tab fragments: selection, menus, back and type.
 */
package com.kakao.rocket.ui.fragment

interface MainTabFragmentV3Backup {
    fun onTabSelected(): Boolean
    fun onTabUnselected()
    fun setMenuVisibilityToFragment(visible: Boolean)
    fun getTabType(): MainTabFragmentBackup.TabType
    fun hasOptionsMenuToFragment(): Boolean
    fun onBackPressed(): Boolean
}
