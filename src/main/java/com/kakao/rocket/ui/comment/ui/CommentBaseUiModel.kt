/*
 * Models the rows of a comment list: top-level comments, replies, a per-thread load-more or
 * collapse row, and a single progress-indicator row. Each row builds typedId by joining its ids
 * with a suffix naming its kind, so a comment and the rows tied to it get different keys. The
 * header fields on the base type let callers read nickname, creator and press or click flags
 * without checking the row kind. Because the interface is sealed, a when over these kinds can be
 * exhaustive.
 */
package com.kakao.rocket.ui.comment.ui

import androidx.compose.ui.text.AnnotatedString

sealed interface CommentBaseUiModel {
    /**
     * Key for the row, built by plain string concatenation in each kind, for example commentId
     * "42" gives "42comment".
     */
    val typedId: String

    // Header fields read through the base type; rows without a header keep these defaults.
    val nickname: String get() = ""
    val isCreator: Boolean get() = false
    /**
     * The two comment kinds override this with a default of true, so only the load-more and
     * progress rows fall back to false.
     */
    val isLongPressEnabled: Boolean get() = false
    val isClickNicknameEnabled: Boolean get() = false

    data class CommentUiModel(
        val commentId: String,
        override val nickname: String,
        val showPungBorder: Boolean,
        override val isCreator: Boolean,
        val isVerified: Boolean,
        val content: AnnotatedString?,
        val isPinned: Boolean,
        val isLiked: Boolean,
        val isCreatorLiked: Boolean,
        val likeCount: String?,
        val replyCount: String?,
        val isCreatorReplied: Boolean,
        val isExpandSubCommentsButtonVisible: Boolean,
        val createdAt: String,
        val isLoadingSubComments: Boolean,
        val needHighlight: Boolean = false,
        val needNotiHighlight: Boolean = false,
        val restrictionContent: AnnotatedString? = null,
        val profileImageUrl: String? = null,
        val isDormant: Boolean = false,
        val isHiddenProfile: Boolean = false,
        val status: String = "",
        val originalContent: AnnotatedString? = null,
        val rawLikeCount: Int = 0,
        val rawReplyCount: Int = 0,
        val managerName: String? = null,
        override val isLongPressEnabled: Boolean = true,
        val showLikeSection: Boolean = true,
        val showReplyButton: Boolean = true,
        val isExpand: Boolean? = null,
        val isLoadingLike: Boolean = false,
        val isSupporting: Boolean = false
    ) : CommentBaseUiModel {
        // Status "D" is a deleted comment.
        val isDeleted: Boolean get() = status == "D"
        val contentText: AnnotatedString? get() = content
        /**
         * Needs both flags clear: a dormant author with a visible profile still gives false.
         */
        override val isClickNicknameEnabled: Boolean get() = !isHiddenProfile && !isDormant

        override val typedId = commentId + "comment"
    }

    data class LoadMoreOrCollapseSubCommentUiModel(
        val parentCommentId: String,
        val isLoadMoreButtonVisible: Boolean,
        val isLoading: Boolean,
        val expandReplyCount: String? = null
    ) : CommentBaseUiModel {
        /**
         * Shares the parent id with the parent comment but not its suffix, so parent "42" gives
         * "42loadmore" next to "42comment".
         */
        override val typedId = parentCommentId + "loadmore"
    }

    data object LoadMoreCommentProgressIndicatorUiModel : CommentBaseUiModel {
        /**
         * A data object has one instance, so this fixed key can belong to only one progress row.
         */
        override val typedId = "load_more_progress_indicator"
    }

    data class SubCommentUiModel(
        val parentCommentId: String,
        val commentId: String,
        override val nickname: String,
        val showPungBorder: Boolean,
        override val isCreator: Boolean,
        val isVerified: Boolean,
        val content: AnnotatedString?,
        val isLiked: Boolean,
        val isCreatorLiked: Boolean,
        val likeCount: String?,
        val createdAt: String,
        val needHighlight: Boolean = false,
        val needNotiHighlight: Boolean = false,
        val restrictionContent: AnnotatedString? = null,
        val replyToNickname: String? = null,
        val showReplyButton: Boolean = true,
        val showLikeSection: Boolean = true,
        val rawLikeCount: Int = 0,
        val profileImageUrl: String? = null,
        val isDormant: Boolean = false,
        val isHiddenProfile: Boolean = false,
        val managerName: String? = null,
        val status: String = "",
        override val isLongPressEnabled: Boolean = true,
        val isLoadingLike: Boolean = false
    ) : CommentBaseUiModel {
        // Status "D" is a deleted comment.
        val isDeleted: Boolean get() = status == "D"
        val contentText: AnnotatedString? get() = content
        override val isClickNicknameEnabled: Boolean get() = !isHiddenProfile && !isDormant

        /**
         * Parent id, reply id and suffix are joined in that order, so parent "42" and reply "7"
         * give "427subcomment".
         */
        override val typedId = parentCommentId + commentId + "subcomment"
    }
}
