package com.kakao.rocket.tracker

/**
 * Differs from the alert click only in page, action and layer.
 */
data class DashBoardChannelStatusBannerClickEvent(
    val profileId: Long,
    val status: String?,
    val label: String?
) : Action(
    page = DashBoardPage,
    action = "채널상태배너_클릭",
    layer = listOf("채널상태배너"),
    props = statusBannerProps(status, label),
    meta = buildChannelProviderMeta(profileId)
)
