package com.kakao.rocket.tracker

/**
 * Address click in the channel area; context is built from log.profileId.
 */
data class MyBusinessAddressClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "주소_클릭",
    clickLayers = listOf("채널_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
