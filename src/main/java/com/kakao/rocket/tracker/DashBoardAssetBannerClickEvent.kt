/*
 * Click action on DashBoardPage with one click layer; statusBannerProps takes status and label,
 * and buildChannelProviderMeta takes profileId.
 */
package com.kakao.rocket.tracker

data class DashBoardAssetBannerClickEvent(
    val profileId: Long,
    val status: String?,
    val label: String?
) : Action(
    page = DashBoardPage,
    actionName = "자산배너_클릭",
    clickLayers = listOf("자산배너"),
    customProps = statusBannerProps(status, label),
    eventMeta = buildChannelProviderMeta(profileId)
)
