package com.kakao.rocket.tracker

/**
 * Published-posts type filter tap, filed under the "필터_바" list like its siblings.
 */
data object PostListPublishedFilterClickEvent : Action(
    PostListPage,
    "발행완료_유형필터_클릭",
    listOf("필터_바")
)
