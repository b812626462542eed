/*
 * A ViewPager2 adapter for the global search tabs. The tab types are fixed at construction: five
 * types when hasChannel is true, otherwise FUNCTION alone. One SearchResultFragment per type is
 * created eagerly and returned by position. getCustomTab uses the same list for its titles, so tab
 * labels and pages line up by index.
 */
package com.kakao.rocket.search.presentation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kakao.rocket.databinding.GlobalSearchCustomTabBinding

class SearchPagerAdapter(
    val activity: GlobalSearchActivity,
    hasChannel: Boolean
) :
    FragmentStateAdapter(activity) {

    val list: MutableList<SearchType>

    init {
        if (hasChannel) {
            list = mutableListOf(
                SearchType.ALL,
                SearchType.CHAT_ROOM,
                SearchType.CHAT_LOG,
                SearchType.MESSAGE,
                SearchType.FUNCTION,
            )
        } else {
            list = mutableListOf(
                SearchType.FUNCTION,
            )
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so list is already
     * filled when the block below builds the fragments.
     */
    private val fragmentMap = HashMap<SearchType, Fragment>()

    init {
        for (type in list) {
            fragmentMap[type] = SearchResultFragment.newInstance(type)
        }
    }


    override fun createFragment(position: Int): Fragment {
        // This relies on every entry of list having a fragment from the init block; a type added
        // to list later would make the !! throw.
        return fragmentMap[list[position]]!!
    }

    override fun getItemCount(): Int = list.size

    fun getCustomTab(position: Int): View {
        val customTabBinding = GlobalSearchCustomTabBinding.inflate(activity.layoutInflater)
        customTabBinding.tabLayout.setText(list[position].title)
        return customTabBinding.root
    }


}
