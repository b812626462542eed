/*
 * Logs a page view for whichever dashboard tooltip the state marks as tracked, choosing the page
 * and its metadata by tooltip kind.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.tracker.DashBoardBookingPermissionTooltipPage
import com.kakao.rocket.tracker.DashBoardExploreTooltipPage
import com.kakao.rocket.tracker.DashBoardInflowTooltipPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.channelId
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.tiara.data.Meta

private suspend fun DashBoardFragment.trackTooltip(state: DashboardTooltipState) {
    when (state.tracking) {
        DashboardTooltipTracking.EXPLORE -> {
            // Explore metadata is built inline, with profileId serving as the channel id and,
            // converted to a string, as the provider id.
            Tracker.track(DashBoardExploreTooltipPage, Meta.Builder()
                .channelId(profileId)
                .type("채널")
                .channelProviderId(profileId.toString())
                .providerType("채널")
                .build())
        }
        DashboardTooltipTracking.INFLOW -> {
            // Inflow metadata comes from buildInflowTooltipPageMeta on the fragment.
            Tracker.track(DashBoardInflowTooltipPage, buildInflowTooltipPageMeta())
        }
        DashboardTooltipTracking.BOOKING_PERMISSION -> {
            Tracker.trackWithProfileId(DashBoardBookingPermissionTooltipPage, profileId)
        }
        // A state with no tracking kind logs nothing.
        null -> Unit
    }
}
