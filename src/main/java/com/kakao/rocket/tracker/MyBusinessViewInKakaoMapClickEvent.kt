package com.kakao.rocket.tracker

/**
 * Sent with null locations; its context is built from log.profileId.
 */
data class MyBusinessViewInKakaoMapClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "카카오맵에서보기_클릭",
    clickLayers = null,
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
