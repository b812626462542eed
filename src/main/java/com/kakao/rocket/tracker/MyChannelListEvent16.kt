package com.kakao.rocket.tracker

/**
 * Paired with MyChannelListEvent17; the two eventIds differ in a single word.
 */
data object MyChannelListEvent16 : Action(
    page = MyChannelListPage,
    actionName = """영업권설정요청거절_클릭"""
)
