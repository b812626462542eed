/*
 * Routes the view model's intro page flag to a collector that updates page visibility.
 */
package com.kakao.rocket.search.presentation

suspend fun observeShowIntroPage(activity: GlobalSearchActivity) {
    activity.vm.collectShowIntroPage(ShowIntroPageCollector(activity))
}
