/*
 * Holds a post's like, comment and share counts plus visibility and access flags, and serves as
 * the counting-board item in the post detail list.
 */
package com.kakao.rocket.model

import com.kakao.rocket.ui.adapter.PostDetailAdapter
import java.io.Serializable

@kotlinx.serialization.Serializable
data class FeedbackCountInfo(
    var likeCount: Int,
    var commentCount: Int,
    var shareCount: Int,
    var unListed: Boolean,
    var commentable: Boolean,
    var adultOnly: Boolean,
    var isPrivate : Boolean
) : Serializable, PostDetailAdapter.PostDetailAdapterItem {
    /**
     * Every instance maps to COUNTING_BOARD, whatever its field values are.
     */
    override fun postDetailAdapterViewType(): PostDetailAdapter.ViewType = PostDetailAdapter.ViewType.COUNTING_BOARD

    companion object {
        private const val serialVersionUID = -833004691131958370L
    }
}
