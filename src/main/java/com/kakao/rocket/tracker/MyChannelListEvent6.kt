package com.kakao.rocket.tracker

/**
 * Paired with MyChannelListEvent7; neither sets tiara.
 */
data object MyChannelListEvent6 : Action(
    page = MyChannelListPage,
    eventId = """초대거절_클릭"""
)
