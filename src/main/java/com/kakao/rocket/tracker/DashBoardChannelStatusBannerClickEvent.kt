/*
 * Same parameters and props as the channel-status alert click, but reported on DashBoardPage with
 * its own action name and click layer.
 */
package com.kakao.rocket.tracker

data class DashBoardChannelStatusBannerClickEvent(
    val profileId: Long,
    val status: String?,
    val label: String?
) : Action(
    page = DashBoardPage,
    actionName = "채널상태배너_클릭",
    clickLayers = listOf("채널상태배너"),
    customProps = statusBannerProps(status, label),
    eventMeta = buildChannelProviderMeta(profileId)
)
