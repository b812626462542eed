package com.kakao.rocket.tracker

/**
 * Store delete click with null locations, carrying log's properties and context.
 */
data class MyBusinessStoreDeleteClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "매장_삭제_클릭",
    clickLayers = null,
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
