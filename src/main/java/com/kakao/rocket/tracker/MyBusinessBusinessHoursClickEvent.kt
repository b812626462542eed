package com.kakao.rocket.tracker

/**
 * Business hours row in the store area. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessBusinessHoursClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "영업시간_클릭",
    clickLayers = listOf("매장_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
