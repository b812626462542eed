package com.kakao.rocket.tracker

/**
 * Same props as the banner click events, but reported on the alert page.
 */
data class DashBoardChannelStatusAlertClickEvent(
    val profileId: Long,
    val status: String?,
    val label: String?
) : Action(
    page = DashBoardChannelStatusAlertPage,
    action = "채널상태얼럿_클릭",
    layer = listOf("채널상태_얼럿"),
    props = statusBannerProps(status, label),
    meta = buildChannelProviderMeta(profileId)
)
