package com.kakao.rocket.tracker

/**
 * Email click in the channel area; properties and context both come from log.
 */
data class MyBusinessEmailClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "이메일_클릭",
    clickLayers = listOf("채널_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
