/*
 * Appends a fetched page of replies to one comment's sub-comment list, keyed by its id string, and
 * records whether more replies remain.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.model.Comment

internal fun CommentListViewModel.loadMoreSubComments(
    pageable: Pageable<Comment>,
    parentCommentId: Long,
    commentIdStr: String,
) {
    val newUiModels = commentUiConverter.toSubCommentUiModels(pageable.items.orEmpty(), parentCommentId, creatorProfileId)

    updateState {
        // A comment with no replies loaded yet starts from an empty list.
        val existing = it.subCommentMap[commentIdStr].orEmpty()
        val merged = existing + newUiModels

        // Adding a pair to a map replaces only this comment's entries and leaves other comments
        // untouched.
        it.copy(
            subCommentMap = it.subCommentMap + (commentIdStr to merged),
            subCommentHasNext = it.subCommentHasNext + (commentIdStr to pageable.hasNext),
            loadingMoreSubCommentIds = it.loadingMoreSubCommentIds - commentIdStr,
        )
    }
}
