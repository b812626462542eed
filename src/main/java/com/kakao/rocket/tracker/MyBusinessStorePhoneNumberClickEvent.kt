package com.kakao.rocket.tracker

/**
 * Phone number row in the store area. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessStorePhoneNumberClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "전화번호_클릭",
    clickLayers = listOf("매장_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
