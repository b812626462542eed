package com.kakao.rocket.tracker

/**
 * Paired with MyChannelListEvent7; neither sets tiara.
 */
data object MyChannelListEvent6 : Action(
    page = MyChannelListPage,
    actionName = """초대거절_클릭"""
)
