/*
 * Logs an ad pop-up page view only while the ad selection bottom sheet is showing, tagged with
 * profileId.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.runtime.State
import com.kakao.rocket.tracker.ChannelAdPopUpPage
import com.kakao.rocket.tracker.MapAdPopUpPage
import com.kakao.rocket.tracker.Tracker

private suspend fun DashBoardFragment.trackAdPopUpWhenShown(showAdSelectBottomSheet: State<Boolean>) {
    if (showAdSelectBottomSheet.value) {
        // Owners with a store get the map pop-up page; everyone else gets the channel page.
        if (adSelectState.hasMyStore) {
            Tracker.trackWithProfileId(MapAdPopUpPage, profileId)
        } else {
            Tracker.trackWithProfileId(ChannelAdPopUpPage, profileId)
        }
    }
}
