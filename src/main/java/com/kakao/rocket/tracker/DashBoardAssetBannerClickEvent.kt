package com.kakao.rocket.tracker

/**
 * profileId is a Long here, unlike the String id the booking events take.
 */
data class DashBoardAssetBannerClickEvent(
    val profileId: Long,
    val status: String?,
    val label: String?
) : Action(
    page = DashBoardPage,
    action = "자산배너_클릭",
    layer = listOf("자산배너"),
    props = statusBannerProps(status, label),
    meta = buildChannelProviderMeta(profileId)
)
