/*
 * Applies feedback results from the review view model: null is skipped, blank undoes the checked
 * selection, and any other value is broadcast, stored on the current review and shown.
 */
package com.kakao.rocket.feature.mystore.review.ui

import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.eventbus.EventBusManager
import kotlinx.coroutines.flow.collectLatest

internal class FeedbackObserver(private val activity: MyStoreReviewActivity) {
    suspend fun observe() {
        activity.viewModel.reviewFeedback.collectLatest { feedback: String? ->
            if (feedback == null) {
                return@collectLatest
            }
            // A blank feedback means the change was not applied, so the selection is undone
            if (feedback.isBlank()) {
                activity.binding.layFeedback.revertCheckedState()
                return@collectLatest
            }
            EventBusManager.post(BusinessEvent.Update)
            // Assumes the review is already loaded; a null value here throws.
            activity.viewModel.myStoreReview.value!!.feedback = feedback
            activity.updateFeedBackView(feedback)
        }
    }
}
