/*
 * Holds one post comment as a mutable record that serializes both through kotlinx.serialization
 * and java.io.Serializable and is shown as a comment row in the post detail list.
 */
package com.kakao.rocket.model

import com.kakao.rocket.ui.adapter.PostDetailAdapter
import kotlinx.serialization.Serializable

@Serializable
data class Comment(
    @JvmField var id: Long = 0,
    @JvmField var postId: Long = 0,
    @JvmField var parentId: Long = 0,
    @JvmField var replyToNickname: String? = null,
    @JvmField var author: ServiceUser? = null,
    @JvmField var contents: List<Decorator>? = null,
    @JvmField var likeCount: Int = 0,
    @JvmField var replyCount: Int? = null,
    @JvmField var pinned: Boolean? = null,
    @JvmField var channelLiked: Boolean = false,
    @JvmField var liked: Boolean = false,
    @JvmField var channelReplied: Boolean? = null,
    @JvmField var managerName: String? = null,
    @JvmField var status: String = "",
    @JvmField var hiddenProfile: Boolean = false,
    @JvmField var createdAt: Long = 0L,
    @JvmField var profileId: Int? = null
) : java.io.Serializable, PostDetailAdapter.PostDetailAdapterItem {
    /**
     * Yields 0 when author is null, so a missing author reads like id 0.
     */
    val authorId: Long
        get() = author?.id ?: 0L

    // Comments are identified by their id alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match rather than an is-check, so a subclass instance never equals a
        // Comment.
        if (other == null || Comment::class.java != other.javaClass) return false
        val comment = other as Comment
        // Copies with different likes or contents still compare equal.
        return id == comment.id
    }

    override fun hashCode(): Int {
        // Hashes only id to match equals, so changing id while the object is a hash key strands
        // it.
        return id.hashCode()
    }

    /**
     * Makes the adapter render this item with the COMMENT view type.
     */
    override fun postDetailAdapterViewType(): PostDetailAdapter.ViewType = PostDetailAdapter.ViewType.COMMENT

    companion object {
        /**
         * A fixed Java serialization stream version.
         */
        private const val serialVersionUID = -3755934771399616361L
    }
}
