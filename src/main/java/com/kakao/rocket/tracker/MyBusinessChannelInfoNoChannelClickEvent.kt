package com.kakao.rocket.tracker

/**
 * The channel-area click for the no-channel state, sharing the channel-area location.
 */
data class MyBusinessChannelInfoNoChannelClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "채널정보_채널없음_클릭",
    clickLayers = listOf("채널_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
