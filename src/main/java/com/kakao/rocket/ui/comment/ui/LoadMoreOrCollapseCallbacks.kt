/*
 * Handlers that load more replies, or collapse them, under a parent comment ID.
 */
package com.kakao.rocket.ui.comment.ui

interface LoadMoreOrCollapseCallbacks {
    fun onClickLoadMore(parentCommentId: String)
    fun onClickCollapse(parentCommentId: String)
}
