package com.kakao.rocket.tracker

/**
 * The channel-area click for the no-channel state, sharing the channel-area location.
 */
data class MyBusinessEvent29(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "채널정보_채널없음_클릭",
    locations = listOf("채널_영역"),
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
