package com.kakao.rocket.tracker

/**
 * Address click in the channel area; context is built from log.profileId.
 */
data class MyBusinessEvent27(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "주소_클릭",
    locations = listOf("채널_영역"),
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
