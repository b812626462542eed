package com.kakao.rocket.tracker

/**
 * Channel-info click in the channel area, carrying log's statusProps as properties.
 */
data class MyBusinessChannelInfoClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "채널정보_클릭",
    clickLayers = listOf("채널_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
