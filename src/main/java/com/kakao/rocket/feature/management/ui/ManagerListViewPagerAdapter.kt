/*
 * Supplies the two ViewPager2 pages of the manager screen, one ManagerListFragment per list type,
 * each receiving its list type and the profile id through its arguments bundle.
 */
package com.kakao.rocket.feature.management.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.v4.BaseActivity

class ManagerListViewPagerAdapter(
    private val activity: BaseActivity,
    private val profileId: Long
) :
    FragmentStateAdapter(activity) {

    companion object {
        const val MANAGER_LIST_COUNT = 2
        const val MANAGER_LIST_ADDED = 0
        const val MANAGER_LIST_INVITED = 1
    }

    override fun getItemCount() = MANAGER_LIST_COUNT
    override fun createFragment(position: Int): Fragment {
        // Position 0 gives ADDED, 1 gives INVITED, and any other value throws, so these constants
        // must stay below MANAGER_LIST_COUNT.
        val listType = when (position) {
            MANAGER_LIST_ADDED -> ManagerListType.ADDED
            MANAGER_LIST_INVITED -> ManagerListType.INVITED
            else -> throw IndexOutOfBoundsException("Position is invalid.")
        }
        return ManagerListFragment().also {
            it.arguments = bundleOf(
                "list_type" to listType,
                StringKeySet.profile_id to profileId
            )
        }
    }
}
