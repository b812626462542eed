/*
 * Events a review item can raise: toggling the owner pick, writing a reply, or deleting a reply.
 */
package com.kakao.rocket.feature.mystore.review.ui

import com.kakao.rocket.feature.mystore.core.model.ReplyInfo

sealed interface MyStoreReviewItemEvent {
    data class OwnerPickClickEvent(
        val reviewId: Long,
        val pick: Boolean
    ) : MyStoreReviewItemEvent

    data class CommentWriteEvent(val reviewId: Long) : MyStoreReviewItemEvent

    data class CommentDeleteEvent(val replyInfo: ReplyInfo?) : MyStoreReviewItemEvent
}
