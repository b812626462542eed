package com.kakao.rocket.tracker

/**
 * Business channel row in the channel area. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessBusinessChannelClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "비즈니스채널_클릭",
    clickLayers = listOf("채널_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
