package com.kakao.rocket.tracker

/**
 * Status props and channel meta are computed once, when the event is built.
 */
data class MyBusinessBackClickEvent(
    val log: MyBusinessLog
) : Action(MyBusinessPage, "뒤로_클릭", listOf("헤더"), log.statusProps, buildChannelProviderMeta(log.profileId))
