package com.kakao.rocket.tracker

/**
 * Customer service phone number row in the channel area. Properties and context both come from log, as the other channel-area events.
 */
data class MyBusinessConsultationPhoneNumberClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "상담_전화번호_클릭",
    clickLayers = listOf("채널_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
