/*
 * Refetches the post list, then marks the filter bar as changed only when the filter exists and
 * reports changes.
 */
package com.kakao.rocket.ui.fragment

internal suspend fun PostListFragment.refreshFilterBarStatus() {
    VM.fetchPostList(profileId, false)
    updateFilterBarStatus(VM.filter?.isChanged() == true)
}
