package com.kakao.rocket.tracker

/**
 * Unlike PostTabPostClickEvent, there is no post id, so the post isn't identified.
 */
data object PostTabStatisticsClickEvent : Action(
    page = PostListPage,
    actionName = "소식_통계_클릭"
)
