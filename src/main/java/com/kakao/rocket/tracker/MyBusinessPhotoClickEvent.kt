package com.kakao.rocket.tracker

/**
 * Store photo row in the store area. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessPhotoClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "사진_클릭",
    clickLayers = listOf("매장_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
