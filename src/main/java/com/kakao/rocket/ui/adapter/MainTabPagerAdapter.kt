/*
 * Feeds the main screen's pager with one fragment per entry of tabs, in list order, and tracks
 * which tab is current. instantiateItem records each MainTabFragmentV3 in childs by its tab type.
 * setPrimaryItem decides selection: an optional interceptor may block a switch, then the old tab
 * is unselected and its menu hidden. The new fragment becomes selectedTab, its menu is shown if it
 * has one, and the activity menu is rebuilt. scrollToTopCurrentTab and setMenuVisibilityAllFalse
 * act on that shared state.
 */
package com.kakao.rocket.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.kakao.rocket.ui.fragment.ChatRoomListFragment
import com.kakao.rocket.ui.fragment.DashBoardFragment
import com.kakao.rocket.ui.fragment.MainTabFragment.TabType
import com.kakao.rocket.ui.fragment.MainTabFragmentV3
import com.kakao.rocket.ui.fragment.MenuTabFragment
import com.kakao.rocket.ui.fragment.MessageMainFragment

class MainTabPagerAdapter(private val activity: AppCompatActivity) : LazyFragmentPagerAdapter(activity.supportFragmentManager) {

    private val childs = mutableMapOf<TabType, MainTabFragmentV3>()
    var selectedTab: MainTabFragmentV3? = null
    /**
     * Returning true for a given position and tab type blocks the pager from switching to that
     * tab.
     */
    var primaryItemInterceptor: ((index: Int, tabType: TabType) -> Boolean)? = null

    var tabs: List<TabType> = mutableListOf(
        TabType.DashBoard,
        TabType.Chat,
        TabType.Message,
        TabType.Menu,)

    override fun getItem(container: ViewGroup, position: Int): Fragment {
        return when (val type = tabs[position]) {
            TabType.DashBoard -> DashBoardFragment.newInstance()
            TabType.Chat -> ChatRoomListFragment.newInstance()
            TabType.Message -> MessageMainFragment.newInstance()
            TabType.Menu -> MenuTabFragment.newInstance()
            else -> throw IllegalStateException("type is not found")
        }
    }

    override fun getCount(): Int = tabs.size

    override fun getItemId(position: Int): Long {
        // Positions past the end yield -1, which instantiateItem treats as no page.
        if (position > tabs.size - 1) {
            return -1L
        }

        return tabs[position].id.toLong()
    }

    fun getType(position: Int): TabType {
        return tabs[position]
    }

    fun indexOf(type: TabType): Int {
        return tabs.indexOf(type)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Out-of-range positions or a negative id yield a plain placeholder object instead of a
        // fragment.
        if (position >= tabs.size) {
            return Any()
        }

        if (getItemId(position) < 0) {
            return Any()
        }

        val fragment = super.instantiateItem(container, position) as Fragment

        if (fragment is MainTabFragmentV3) {
            // Keyed by tab type, so a re-created fragment replaces the earlier entry for its tab.
            childs[fragment.getTabType()] = fragment
        }
        return fragment
    }

    fun scrollToTopCurrentTab() {
        selectedTab?.scrollToTop()
    }

    fun setMenuVisibilityAllFalse() {
        for (type in childs.keys) {
            childs[type]!!.setMenuVisibilityToFragment(false)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val type: TabType? = tabs.getOrNull(position)
        val isMainTab: Boolean = obj is MainTabFragmentV3

        // The interceptor is asked only when a different main-tab fragment is about to become
        // primary; if it returns true the method exits before super runs, so selectedTab and menus
        // stay as they were.
        if (isMainTab && obj != selectedTab && type != null) {
            primaryItemInterceptor?.let { interceptor ->
                if (interceptor(position, type)) {
                    return
                }
            }
        }

        super.setPrimaryItem(container, position, obj)

        var isTabChanged = isMainTab

        if (isMainTab) {
            // The pager may report the same primary item repeatedly; then isTabChanged is false
            // and no callbacks fire.
            isTabChanged = obj != selectedTab

            if (isTabChanged && selectedTab != null) {
                this.selectedTab?.onMainTabUnselected()
                this.selectedTab?.setMenuVisibilityToFragment(false)
            }

            selectedTab = obj as MainTabFragmentV3

            if (selectedTab!!.hasOptionsMenuToFragment()) {
                selectedTab!!.setMenuVisibilityToFragment(true)
            }
        }

        if (isTabChanged) {
            activity.invalidateOptionsMenu()

            selectedTab!!.onMainTabSelected()
        }
    }
}
