package com.kakao.rocket.tracker

/**
 * Unlike PostTabEvent6, there is no post id, so the post isn't identified.
 */
data object PostTabEvent7 : Action(
    page = PostListPage,
    actionName = "소식_통계_클릭"
)
