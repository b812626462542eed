package com.kakao.rocket.tracker

/**
 * No label is passed, so the Action default applies.
 */
data object PostTabFilterClickEvent : Action(
    page = PostListPage,
    actionName = "필터_클릭"
)
