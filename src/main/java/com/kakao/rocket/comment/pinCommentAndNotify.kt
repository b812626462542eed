package com.kakao.rocket.comment

import com.kakao.rocket.comment.model.CommentTargetCommentInfo
import com.kakao.rocket.comment.model.CommentUiEvent

private suspend fun CommentListViewModel.pinCommentAndNotify(commentId: Long) {
    val commentIdStr = commentId.toString()

    // The target is flagged as a top-level comment, since pinned comments sit at the top level.
    val targetInfo = CommentTargetCommentInfo(commentId = commentIdStr, isSubComment = false)
    refreshComments(scrollTargetInfo = targetInfo)
    // Listeners hear of the change only after the refresh call returns.
    _commentChanged.emit(Unit)
    sendEvent(CommentUiEvent.ShowPinCommentSuccessToast)
}
