package com.kakao.rocket.tracker

/**
 * Channel-info click in the channel area, carrying log's statusProps as properties.
 */
data class MyBusinessEvent28(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "채널정보_클릭",
    locations = listOf("채널_영역"),
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
