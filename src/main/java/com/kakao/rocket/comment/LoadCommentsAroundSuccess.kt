/*
 * Builds the state for the view around a target comment. The target is used as both the scroll
 * target and the persistent highlight, previous total count and profile image are kept, and the
 * count is then reloaded.
 */
package com.kakao.rocket.comment

import com.kakao.rocket.comment.model.CommentTargetCommentInfo
import com.kakao.rocket.model.CommentAround

/**
 * 특정 댓글 기준 주변 댓글 로드 성공 시 상태 업데이트
 */
internal suspend fun CommentListViewModel.onCommentsAroundLoaded(
    around: CommentAround,
    targetCommentId: Long
) {
    // Sorting on a Boolean puts pinned comments first. The sort is stable, so each group keeps its
    // server order.
    val uiModels = commentUiConverter.toUiModels(around.items, creatorProfileId)
        .sortedByDescending { it.isPinned }

    val initialTarget = CommentTargetCommentInfo(
        parentCommentId = targetCommentId.toString()
    )

    setSuccess(
        CommentListState(
            comments = uiModels,
            scrollTargetInfo = initialTarget,
            totalCount = previousData.totalCount,
            hasBackward = around.hasBackward,
            hasNext = around.hasForward,
            persistentHighlightTargetInfo = initialTarget,
            channelProfileImageUrl = previousData.channelProfileImageUrl
        )
    )

    // 전체 댓글 수 다시 로드
    loadCommentCount()
}
