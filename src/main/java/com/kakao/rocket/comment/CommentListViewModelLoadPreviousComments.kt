/*
 * Prepends a fetched earlier page of comments to the list state, after keeping the loading
 * indicator visible for at least 500 ms.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.model.Comment
import kotlinx.coroutines.delay

internal suspend fun CommentListViewModel.loadPreviousComments(
    pageable: Pageable<Comment>,
    startTime: Long,
) {
    // 로딩 표시가 최소 500ms 동안 유지되도록 대기
    val elapsed = System.currentTimeMillis() - startTime
    if (elapsed < 500L) {
        delay(500L - elapsed)
    }

    val newItems = pageable.items.orEmpty()
    val newUiModels = commentUiConverter.toUiModels(newItems, creatorProfileId)

    updateState {
        val existingIds = it.comments.map { comment -> comment.commentId }.toSet()
        val uniqueNewItems = newUiModels.filterNot { comment -> comment.commentId in existingIds }
        // New items go before existing ones, and the stable sort then moves pinned comments to the
        // front.
        val combined = (uniqueNewItems + it.comments).sortedByDescending { comment -> comment.isPinned }

        it.copy(
            comments = combined,
            hasBackward = pageable.hasPrev ?: false,
            isLoadingPrevious = false,
        )
    }
    // The cursor is kept only when hasPrev is true, and false or null clears it.
    if (pageable.hasPrev != true) {
        lastLoadPreviousCursor = null
    }
}
