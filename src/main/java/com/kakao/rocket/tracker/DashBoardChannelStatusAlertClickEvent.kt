/*
 * Click action reported on DashBoardChannelStatusAlertPage rather than DashBoardPage; status and
 * label go through statusBannerProps, and profileId through buildChannelProviderMeta.
 */
package com.kakao.rocket.tracker

data class DashBoardChannelStatusAlertClickEvent(
    val profileId: Long,
    val status: String?,
    val label: String?
) : Action(
    page = DashBoardChannelStatusAlertPage,
    actionName = "채널상태얼럿_클릭",
    clickLayers = listOf("채널상태_얼럿"),
    customProps = statusBannerProps(status, label),
    eventMeta = buildChannelProviderMeta(profileId)
)
