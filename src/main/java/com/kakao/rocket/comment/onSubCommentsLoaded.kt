/*
 * Merges one loaded page of replies into UI state under the parent's string ID: converts them to
 * sub-comment models, stores them, marks the parent expanded, records whether more pages exist and
 * clears its loading mark.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.model.Comment

internal fun CommentListViewModel.onSubCommentsLoaded(pageable: Pageable<Comment>, parentCommentId: Long, commentIdStr: String) {
    // A null item list becomes empty, so the parent is still expanded with no replies.
    val subComments = pageable.items ?: emptyList()
    val subCommentUiModels = commentUiConverter.toSubCommentUiModels(subComments, parentCommentId, creatorProfileId)

    updateState { it.run {
        // Map plus replaces an earlier entry for the same ID, so this page overwrites any earlier
        // replies.
        copy(
            subCommentMap = subCommentMap + (commentIdStr to subCommentUiModels),
            expandedCommentIds = expandedCommentIds + commentIdStr,
            subCommentHasNext = subCommentHasNext + (commentIdStr to pageable.hasNext),
            loadingSubCommentIds = loadingSubCommentIds - commentIdStr
        )
    } }
}
