package com.kakao.rocket.tracker

/**
 * Counterpart of MyChannelListEvent16; both leave tiara at Action's default.
 */
data object MyChannelListEvent17 : Action(
    page = MyChannelListPage,
    actionName = """영업권설정요청수락_클릭"""
)
