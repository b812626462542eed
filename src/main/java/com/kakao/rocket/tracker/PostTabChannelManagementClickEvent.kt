package com.kakao.rocket.tracker

/**
 * The object form fits because the click carries nothing beyond its action.
 */
data object PostTabChannelManagementClickEvent : Action(
    page = PostListPage,
    actionName = "채널관리_클릭"
)
