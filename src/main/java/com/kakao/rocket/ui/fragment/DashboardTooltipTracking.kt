/*
 * Lists the three tracking categories a dashboard tooltip state may carry.
 */
package com.kakao.rocket.ui.fragment

internal enum class DashboardTooltipTracking {
    EXPLORE,
    INFLOW,
    BOOKING_PERMISSION
}
