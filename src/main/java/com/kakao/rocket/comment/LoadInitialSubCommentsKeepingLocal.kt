package com.kakao.rocket.comment

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.model.Comment
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

/**
 * 초기 대댓글 로드 성공 시 상태 업데이트
 *
 * - 대댓글 목록을 업데이트
 * - 대댓글 남은 페이지 정보를 업데이트
 * - 대댓글 로딩 상태를 업데이트
 */
internal suspend fun CommentListViewModel.onInitialSubCommentsLoaded(
    pageable: Pageable<Comment>,
    parentCommentId: Long,
    commentIdStr: String
) {
    // A null page counts as empty, so the entry is still replaced and loading is cleared.
    val items = pageable.items.orEmpty()
    val subCommentUiModels: List<CommentBaseUiModel.SubCommentUiModel> =
        commentUiConverter.toSubCommentUiModels(items, parentCommentId, creatorProfileId)

    updateState { state -> state.run {
        // 로컬에 추가된 대댓글과 중복되는 항목은 제외
        val localItems = locallyAddedSubComments[commentIdStr].orEmpty()
        val localIds = localItems.map { it.commentId }.toSet()
        val merged = subCommentUiModels
            .filterNot { localIds.contains(it.commentId) }

        // The stored list leaves out the local items themselves and replaces this parent's
        // previous entry.
        copy(
            subCommentMap = subCommentMap + (commentIdStr to merged),
            subCommentHasNext = subCommentHasNext + (commentIdStr to pageable.hasNext),
            loadingMoreSubCommentIds = loadingMoreSubCommentIds - commentIdStr
        )
    } }
}
