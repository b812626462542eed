/*
 * Clears the load-more flag and the cursor, then reports the paging failure.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.v4.Error

internal fun CommentListViewModel.loadMoreCommentsError(e: Error) {
    updateState { it.copy(isLoadingMore = false) }
    lastLoadMoreCursor = null
    handlePagingLoadError(e)
}
