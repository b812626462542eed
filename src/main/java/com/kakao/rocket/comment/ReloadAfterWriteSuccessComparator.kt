/*
 * Orders comments reloaded after a write with pinned first; each element is cast to
 * CommentUiModel.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

/**
 * 置顶评论排在前面（按 isPinned 降序）。
 */
internal class ReloadAfterWriteSuccessComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Comparing b's flag to a's yields a descending Boolean order, and equal flags return
        // zero.
        return compareValues(
            (b as CommentBaseUiModel.CommentUiModel).isPinned,
            (a as CommentBaseUiModel.CommentUiModel).isPinned
        )
    }
}
