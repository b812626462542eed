package com.kakao.rocket.tracker

/**
 * Counterpart of MyChannelListSalesRightRequestRejectClickEvent; both leave tiara at Action's default.
 */
data object MyChannelListSalesRightRequestAcceptClickEvent : Action(
    page = MyChannelListPage,
    actionName = """영업권설정요청수락_클릭"""
)
