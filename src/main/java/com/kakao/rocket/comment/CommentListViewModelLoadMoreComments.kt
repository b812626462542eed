/*
 * Appends a fetched next page of comments to the list state, after keeping the loading indicator
 * visible for at least 500 ms.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.model.Comment
import kotlinx.coroutines.delay

internal suspend fun CommentListViewModel.loadMoreComments(
    pageable: Pageable<Comment>,
    startTime: Long,
) {
    // 로딩 표시가 최소 500ms 동안 유지되도록 대기
    val elapsed = System.currentTimeMillis() - startTime
    // For example, if 120 ms have passed it waits 380 ms more, and if 600 ms have passed it does
    // not wait.
    if (elapsed < 500L) {
        delay(500L - elapsed)
    }

    val newItems = pageable.items.orEmpty()
    val newUiModels = commentUiConverter.toUiModels(newItems, creatorProfileId)

    updateState {
        val existingIds = it.comments.map { comment -> comment.commentId }.toSet()
        // Skips comments that are already shown, so an overlapping page adds no duplicates.
        val uniqueNewItems = newUiModels.filterNot { comment -> comment.commentId in existingIds }
        // The sort is stable, so pinned comments move to the front and each group keeps its order.
        val updatedComments = (it.comments + uniqueNewItems).sortedByDescending { comment -> comment.isPinned }

        it.copy(
            comments = updatedComments,
            hasNext = pageable.hasNext,
            isLoadingMore = false,
        )
    }
    // 다음 페이지가 없으면 커서 초기화
    if (!pageable.hasNext) {
        // The cursor is cleared only when there is no next page.
        lastLoadMoreCursor = null
    }
}
