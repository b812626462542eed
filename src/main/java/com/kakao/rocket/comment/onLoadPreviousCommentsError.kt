/*
 * Handles a failed load of older comments by clearing the loading flag and the cursor before
 * passing the error to paging error handling.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.v4.Error

private fun CommentListViewModel.onLoadPreviousCommentsError(error: Error) {
    updateState { it.run { copy(isLoadingPrevious = false) } }
    lastLoadPreviousCursor = null
    handlePagingLoadError(error)
}
