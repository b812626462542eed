package com.kakao.rocket.tracker

/**
 * Price info row in the store area. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessPriceInfoClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "가격정보_클릭",
    clickLayers = listOf("매장_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
