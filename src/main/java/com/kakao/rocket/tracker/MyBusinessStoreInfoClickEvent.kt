package com.kakao.rocket.tracker

/**
 * Store basic info card in the store area. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessStoreInfoClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "매장정보_클릭",
    clickLayers = listOf("매장_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
