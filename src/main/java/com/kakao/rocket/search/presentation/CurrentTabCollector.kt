/*
 * Moves the activity's view pager, without animation, to the page of each emitted search type.
 */
package com.kakao.rocket.search.presentation

import kotlinx.coroutines.flow.FlowCollector

class CurrentTabCollector(private val activity: GlobalSearchActivity) :
    FlowCollector<SearchType> {
    override suspend fun emit(value: SearchType) {
        // Skips the call when the pager already shows that type's page.
        if (activity.binding.viewpager.currentItem != activity.pagerAdapter.list.indexOf(value)) {
            activity.binding.viewpager.setCurrentItem(
                activity.pagerAdapter.list.indexOf(value),
                false,
            )
        }
    }
}
