package com.kakao.rocket.post.ui

import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

/** Maps a list index to the key computed from the index and the item at it. */
class PostDetailItemKey(
    private val key: Function2<Int, CommentBaseUiModel, Any>,
    private val items: List<CommentBaseUiModel>
) : Function1<Int, Any> {
    /**
     * An index outside items throws IndexOutOfBoundsException before key is called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
