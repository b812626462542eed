/*
 * Refetches the post list and stops the swipe-refresh spinner in the callback given to the fetch.
 */
package com.kakao.rocket.ui.fragment

internal suspend fun PostListFragment.refreshPostList() {
    VM.fetchPostList(profileId, false, false) {
        VB.swipeContainer.isRefreshing = false
    }
}
