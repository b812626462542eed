package com.kakao.rocket.tracker

/**
 * Paired with MyChannelListSalesRightRequestAcceptClickEvent; the two eventIds differ in a single word.
 */
data object MyChannelListSalesRightRequestRejectClickEvent : Action(
    page = MyChannelListPage,
    actionName = """영업권설정요청거절_클릭"""
)
