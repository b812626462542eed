package com.kakao.rocket.tracker

/**
 * The store-area click for the no-store state, tagged with the store-area location.
 */
data class MyBusinessStoreInfoNoStoreClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "매장정보_매장없음_클릭",
    clickLayers = listOf("매장_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
