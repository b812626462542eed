/*
 * Passes each batch of summary items to the view model's updateSummaryViewItems.
 */
package com.kakao.rocket.v3.ui.viewmodel

class SummaryItemsCollector(private val model: SearchViewModel) {
    suspend operator fun invoke(items: SearchViewModel.SummaryItems) {
        model.updateSummaryViewItems(items)
    }
}
