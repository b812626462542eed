package com.kakao.rocket.tracker

/**
 * Same log-derived props and meta as MyBusinessEvent1; the name and list differ.
 */
data class MyBusinessEvent10(
    val log: MyBusinessLog
) : Action(MyBusinessPage, "채널홈_카드_설정_클릭", listOf("채널_영역"), log.statusProps, buildChannelProviderMeta(log.profileId))
