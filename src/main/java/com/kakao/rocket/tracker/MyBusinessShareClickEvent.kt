package com.kakao.rocket.tracker

/**
 * Share in the header's menu. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessShareClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "공유_클릭",
    clickLayers = listOf("헤더"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
