/*
 * Click event for the dashboard store-status banner: the nullable status and label feed
 * statusBannerProps, and profileId feeds buildChannelProviderMeta.
 */
package com.kakao.rocket.tracker

data class DashBoardStoreStatusBannerClickEvent(
    val profileId: Long,
    val status: String?,
    val label: String?,
) : Action(
    page = DashBoardPage,
    actionName = "매장상태배너_클릭",
    clickLayers = listOf("매장상태배너"),
    customProps = statusBannerProps(status, label),
    eventMeta = buildChannelProviderMeta(profileId),
)
