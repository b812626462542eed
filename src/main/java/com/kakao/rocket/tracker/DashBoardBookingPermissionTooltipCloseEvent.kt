/*
 * Close action reported on DashBoardBookingPermissionTooltipPage; only profileId is passed,
 * through buildChannelProviderMeta.
 */
package com.kakao.rocket.tracker

data class DashBoardBookingPermissionTooltipCloseEvent(
    val profileId: Long
) : Action(
    page = DashBoardBookingPermissionTooltipPage,
    actionName = "예약하기_권한안내_닫기",
    eventMeta = buildChannelProviderMeta(profileId)
)
