package com.kakao.rocket.tracker

/**
 * Sent with null locations; properties and context are taken from log.
 */
data class MyBusinessViewInKakaoTalkClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "카카오톡에서보기_클릭",
    clickLayers = null,
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
