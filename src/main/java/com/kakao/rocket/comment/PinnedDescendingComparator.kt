/*
 * Sorts pinned comment UI models before unpinned ones.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

internal class PinnedDescendingComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Swapped arguments put true first; non-CommentUiModel items fail the cast.
        return compareValues(
            (right as CommentBaseUiModel.CommentUiModel).isPinned,
            (left as CommentBaseUiModel.CommentUiModel).isPinned,
        )
    }
}
