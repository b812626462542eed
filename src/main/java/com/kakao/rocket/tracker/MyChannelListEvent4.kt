package com.kakao.rocket.tracker

/**
 * Paired with MyChannelListEvent5; both leave tiara at Action's default.
 */
data object MyChannelListEvent4 : Action(
    page = MyChannelListPage,
    actionName = """권한요청거절_클릭"""
)
