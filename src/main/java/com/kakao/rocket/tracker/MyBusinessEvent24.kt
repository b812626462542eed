package com.kakao.rocket.tracker

/**
 * Sent with null locations; properties and context still come from log.
 */
data class MyBusinessEvent24(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "채널_삭제_클릭",
    locations = null,
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
