/*
 * Holds one immutable snapshot of a comment list: top-level comments, sub-comments grouped under
 * String keys, String sets marking expanded, loading or revealed entries, paging flags in both
 * directions, highlight and scroll targets, and flags for a missing post or disallowed comments.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.comment.model.CommentTargetCommentInfo
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

/**
 * Every parameter has a default, so CommentListState() is an empty, non-loading state with zero
 * totalCount and null targets. copy() replaces only the named fields, and equality compares all
 * twenty properties structurally.
 */
data class CommentListState(
    val comments: List<CommentBaseUiModel.CommentUiModel> = emptyList(),
    val subCommentMap: Map<String, List<CommentBaseUiModel.SubCommentUiModel>> = emptyMap(),
    val expandedCommentIds: Set<String> = emptySet(),
    val subCommentHasNext: Map<String, Boolean> = emptyMap(),
    val highlightTargetInfo: CommentTargetCommentInfo? = null,
    val persistentHighlightTargetInfo: CommentTargetCommentInfo? = null,
    val loadingSubCommentIds: Set<String> = emptySet(),
    val loadingMoreSubCommentIds: Set<String> = emptySet(),
    val locallyAddedSubComments: Map<String, List<CommentBaseUiModel.SubCommentUiModel>> = emptyMap(),
    val totalCount: Int = 0,
    val hasNext: Boolean = false,
    val hasBackward: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isLoadingPrevious: Boolean = false,
    val scrollTargetInfo: CommentTargetCommentInfo? = null,
    val revealedBlockedCommentIds: Set<String> = emptySet(),
    val localSubInsertionTargets: Map<String, String> = emptyMap(),
    val postNotFound: Boolean = false,
    val commentNotAllowed: Boolean = false,
    val channelProfileImageUrl: String? = null
)
