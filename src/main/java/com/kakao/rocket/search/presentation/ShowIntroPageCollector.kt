/*
 * Passes each emitted intro page flag to the activity, which updates the visibility of its pages.
 */
package com.kakao.rocket.search.presentation

import kotlinx.coroutines.flow.FlowCollector

class ShowIntroPageCollector(private val activity: GlobalSearchActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.updatePagesVisibility(value)
    }
}
