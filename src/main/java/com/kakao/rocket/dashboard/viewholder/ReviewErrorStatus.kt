/*
 * Maps each dashboard review-card state to an optional message string resource, an optional
 * button-label resource and two visibility flags, and gives each state its own button behavior.
 * FEEDBACK is the only state with a button label and the only one whose buttonAction sends a click
 * event; every other state's action is empty.
 */
package com.kakao.rocket.dashboard.viewholder

import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent

enum class ReviewErrorStatus(
    val message: Int?,
    val buttonLabel: Int?,
    val showInfo: Boolean,
    val showAll: Boolean
) {
    /**
     * NORMAL has no message or label, and both flags are true.
     */
    NORMAL(null, null, true, true) {
        override fun buttonAction(onItemClick: (DashBoardItemClickEvent) -> Unit) {}
    },
    NET_ERROR(R.string.dashboard_error, null, false, false) {
        override fun buttonAction(onItemClick: (DashBoardItemClickEvent) -> Unit) {}
    },
    NO_VERIFY(R.string.dashboard_review_no_verify, null, false, false) {
        override fun buttonAction(onItemClick: (DashBoardItemClickEvent) -> Unit) {}
    },
    FEEDBACK(
        R.string.dashboard_review_feedback_set,
        R.string.dashboard_review_feedback_set_btn,
        false,
        true
    ) {
        override fun buttonAction(onItemClick: (DashBoardItemClickEvent) -> Unit) {
            onItemClick(
                DashBoardItemClickEvent.MyStoreFeedBackItemClickEvent(
                    "N"
                )
            )
        }
    },
    RECENT_NO_REVIEW(R.string.dashboard_review_no_recent_review, null, true, true) {
        override fun buttonAction(onItemClick: (DashBoardItemClickEvent) -> Unit) {}
    },
    NO_REVIEW(R.string.dashboard_review_no_review, null, false, true) {
        override fun buttonAction(onItemClick: (DashBoardItemClickEvent) -> Unit) {}
    };

    /**
     * Callers pass in the dashboard click handler, so each state decides whether to forward an
     * event to it.
     */
    abstract fun buttonAction(onItemClick: (DashBoardItemClickEvent) -> Unit)
}
