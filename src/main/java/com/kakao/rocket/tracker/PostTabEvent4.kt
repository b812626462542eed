package com.kakao.rocket.tracker

/**
 * Its action string differs from PostTabEvent5's, keeping the two filter clicks apart.
 */
data object PostTabEvent4 : Action(
    page = PostListPage,
    actionName = "소식유형필터_클릭"
)
