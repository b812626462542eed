package com.kakao.rocket.tracker

/**
 * The store-area click for the no-store state, tagged with the store-area location.
 */
data class MyBusinessEvent26(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "매장정보_매장없음_클릭",
    locations = listOf("매장_영역"),
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
