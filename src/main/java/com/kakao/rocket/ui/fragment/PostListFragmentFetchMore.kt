/*
 * Requests the next page of the post list from the view model.
 */
package com.kakao.rocket.ui.fragment

internal suspend fun PostListFragment.fetchMorePostList() {
    VM.fetchPostListMore(false)
}
