package com.kakao.rocket.tracker

/**
 * 빠른 비즈니스 전환
 * [QuickChannelPage]
 * - 닫기
 */
data class QuickChannelCloseEvent(
    val profileId: Long,
) : Action(
    QuickChannelPage,
    "빠른_비즈니스_전환_닫기",
    eventMeta = buildChannelProviderMeta(profileId)
)
