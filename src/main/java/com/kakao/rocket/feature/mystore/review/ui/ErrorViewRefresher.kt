/*
 * Reloads reviews after an error, then marks the filter bar as changed only if a filter exists and
 * reports a change.
 */
package com.kakao.rocket.feature.mystore.review.ui

internal class ErrorViewRefresher(private val activity: MyStoreReviewActivity) {
    fun refresh() {
        activity.viewModel.getReviewList()

        val filter = activity.viewModel.filter
        activity.updateFilterBarStatus(filter != null && filter.isChanged())
    }
}
