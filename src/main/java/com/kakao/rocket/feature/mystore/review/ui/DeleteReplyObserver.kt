/*
 * Listens for deleted replies from the review view model and, for each one, posts a business
 * update event before passing the reply to the adapter's delete.
 */
package com.kakao.rocket.feature.mystore.review.ui

import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.eventbus.EventBusManager
import kotlinx.coroutines.flow.collectLatest

internal class DeleteReplyObserver(private val activity: MyStoreReviewActivity) {
    suspend fun observe() {
        activity.viewModel.deleteReply.collectLatest { reply ->
            EventBusManager.post(BusinessEvent.Update)
            activity.adapter.deleteReviewReply(reply)
        }
    }
}
