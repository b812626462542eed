package com.kakao.rocket.tracker

/**
 * Sent in the channel area with log's statusProps and profile-based context.
 */
data class MyBusinessEvent9(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    action = "공개설정_클릭",
    locations = listOf("채널_영역"),
    properties = log.statusProps,
    contextMap = buildChannelProviderMeta(log.profileId)
)
