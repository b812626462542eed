package com.kakao.rocket.post.ui

import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

/** Content type for a list index; every item has no content type. */
class PostDetailItemType(
    private val items: List<CommentBaseUiModel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Nothing? {
        // The read still throws for an out-of-range index, even though the result is always null.
        items[index]
        return null
    }
}
