package com.kakao.rocket.tracker

/**
 * Sent with null locations; its context is built from log.profileId.
 */
data class MyBusinessEvent5(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "카카오맵에서보기_클릭",
    locations = null,
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
