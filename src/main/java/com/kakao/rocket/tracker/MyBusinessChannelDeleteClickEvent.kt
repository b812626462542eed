package com.kakao.rocket.tracker

/**
 * Sent with null locations; properties and context still come from log.
 */
data class MyBusinessChannelDeleteClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "채널_삭제_클릭",
    clickLayers = null,
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
