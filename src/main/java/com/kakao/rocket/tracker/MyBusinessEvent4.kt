package com.kakao.rocket.tracker

/**
 * Sent with null locations; properties and context are taken from log.
 */
data class MyBusinessEvent4(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "카카오톡에서보기_클릭",
    locations = null,
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
