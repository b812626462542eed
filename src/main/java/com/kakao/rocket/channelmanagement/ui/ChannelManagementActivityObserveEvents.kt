/*
 * Handles view-model events: a channel-deleted event records a delete-click tracking event, then
 * opens DeleteActivity for the view model's profileId.
 */
package com.kakao.rocket.channelmanagement.ui

import com.kakao.rocket.channelmanagement.delete.ui.DeleteActivity
import com.kakao.rocket.tracker.MyBusinessChannelDeleteClickEvent
import com.kakao.rocket.tracker.Tracker
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChannelManagementActivity.observeEvents() {
    viewModel.event.collectLatest { event ->
        when (event) {
            is ChannelManagementViewModel.Event.ChannelDeletedEvent -> {
                // Tracking runs before navigation and uses the log read from the activity's
                // current state.
                Tracker.track(MyBusinessChannelDeleteClickEvent(myBusinessLog()))
                startActivity(DeleteActivity.channelDeleteIntent(this, viewModel.profileId))
            }
        }
    }
}
