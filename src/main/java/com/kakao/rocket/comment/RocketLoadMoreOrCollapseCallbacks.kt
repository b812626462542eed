package com.kakao.rocket.comment

import com.kakao.rocket.ui.comment.ui.LoadMoreOrCollapseCallbacks

/**
 * Forwards load more or collapse events to the given handlers.
 */
class RocketLoadMoreOrCollapseCallbacks(
    private val onLoadMoreClick: (parentCommentId: String) -> Unit,
    private val onCollapseClick: (parentCommentId: String) -> Unit
) : LoadMoreOrCollapseCallbacks {

    /** Handles a "Load More" button click. */
    override fun onClickLoadMore(parentCommentId: String) {
        // Holds no state; each click reaches the handler with the parent id unchanged.
        onLoadMoreClick(parentCommentId)
    }

    /** Handles a "Collapse" button click. */
    override fun onClickCollapse(parentCommentId: String) {
        onCollapseClick(parentCommentId)
    }
}
