package com.kakao.rocket.tracker

/**
 * Counterpart of MyChannelListEvent4, on the same page with the same defaults.
 */
data object MyChannelListEvent5 : Action(
    page = MyChannelListPage,
    actionName = """권한요청수락_클릭"""
)
