/*
 * Supplies the two ViewPager2 pages: position 0 creates MessageHomeFragment and every other
 * position creates MessageListFragment.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MessageTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) MessageHomeFragment.newInstance() else MessageListFragment.newInstance()
    }
}
