package com.kakao.rocket.tracker

/**
 * Email click in the channel area; properties and context both come from log.
 */
data class MyBusinessEvent23(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "이메일_클릭",
    locations = listOf("채널_영역"),
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
