package com.kakao.rocket.tracker

/**
 * Website/SNS row in the store area. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessStoreWebsiteSnsClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "웹사이트_SNS_클릭",
    clickLayers = listOf("매장_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
