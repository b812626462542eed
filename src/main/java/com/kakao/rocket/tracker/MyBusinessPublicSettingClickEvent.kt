package com.kakao.rocket.tracker

/**
 * Sent in the channel area with log's statusProps and profile-based context.
 */
data class MyBusinessPublicSettingClickEvent(val log: MyBusinessLog) : Action(
    page = MyBusinessPage,
    actionName = "공개설정_클릭",
    clickLayers = listOf("채널_영역"),
    customProps = log.statusProps,
    eventMeta = buildChannelProviderMeta(log.profileId)
)
