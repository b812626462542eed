package com.kakao.rocket.tracker

/**
 * Its action string differs from PostTabFilterClickEvent's, keeping the two filter clicks apart.
 */
data object PostTabPostTypeFilterClickEvent : Action(
    page = PostListPage,
    actionName = "소식유형필터_클릭"
)
