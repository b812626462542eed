/*
 * Builds one ManagerListFragment for each ViewPager2 page, with added managers at position 0 and
 * invited ones at position 1. Each fragment receives its list type and the shared profile id in
 * its arguments Bundle.
 */
package com.kakao.rocket.management.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.v4.BaseActivity

class ManagerListViewPagerAdapter(
    private val activity: BaseActivity,
    private val profileId: Long
) : FragmentStateAdapter(activity) {

    companion object {
        const val MANAGER_LIST_ADDED = 0
        const val MANAGER_LIST_INVITED = 1
        const val MANAGER_LIST_COUNT = 2
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 throws, which matches the fixed item count of 2.
        val listType = when (position) {
            MANAGER_LIST_ADDED -> ManagerListType.ADDED
            MANAGER_LIST_INVITED -> ManagerListType.INVITED
            else -> throw IndexOutOfBoundsException("Position is invalid.")
        }

        return ManagerListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("list_type", listType)
                putLong(StringKeySet.profile_id, profileId)
            }
        }
    }

    override fun getItemCount() = MANAGER_LIST_COUNT
}
