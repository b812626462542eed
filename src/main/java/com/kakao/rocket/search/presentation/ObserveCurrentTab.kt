/*
 * Feeds the view model's current tab updates to a collector that moves the pager.
 */
package com.kakao.rocket.search.presentation

suspend fun observeCurrentTab(activity: GlobalSearchActivity) {
    activity.vm.collectCurrentTab(CurrentTabCollector(activity))
}
