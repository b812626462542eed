package com.kakao.rocket.tracker

/**
 * [QuickChannelPage]
 * - 내 비즈니스 전체보기 클릭
 */
data class QuickChannelMyBusinessViewAllClickEvent(
    val profileId: Long,
) : Action(
    QuickChannelPage,
    "내_비즈니스_전체보기_클릭",
    clickLayers = listOf("하단_CTA"),
    eventMeta = buildChannelProviderMeta(profileId)
)
