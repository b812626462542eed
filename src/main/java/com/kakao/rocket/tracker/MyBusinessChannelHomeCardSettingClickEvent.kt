package com.kakao.rocket.tracker

/**
 * Same log-derived props and meta as MyBusinessBackClickEvent; the name and list differ.
 */
data class MyBusinessChannelHomeCardSettingClickEvent(
    val log: MyBusinessLog
) : Action(MyBusinessPage, "채널홈_카드_설정_클릭", listOf("채널_영역"), log.statusProps, buildChannelProviderMeta(log.profileId))
