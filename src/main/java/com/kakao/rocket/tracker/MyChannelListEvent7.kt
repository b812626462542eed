package com.kakao.rocket.tracker

/**
 * Counterpart of MyChannelListEvent6 on the same page.
 */
data object MyChannelListEvent7 : Action(
    page = MyChannelListPage,
    actionName = """초대수락_클릭"""
)
