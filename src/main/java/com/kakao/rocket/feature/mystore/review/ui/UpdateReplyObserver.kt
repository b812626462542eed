/*
 * Listens for edited replies from the review view model and, for each one, posts a business update
 * event before passing the reply to the adapter's update.
 */
package com.kakao.rocket.feature.mystore.review.ui

import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.eventbus.EventBusManager
import kotlinx.coroutines.flow.collectLatest

internal class UpdateReplyObserver(private val activity: MyStoreReviewActivity) {
    suspend fun observe() {
        activity.viewModel.updateReply.collectLatest { reply ->
            EventBusManager.post(BusinessEvent.Update)
            activity.adapter.updateReviewReply(reply)
        }
    }
}
