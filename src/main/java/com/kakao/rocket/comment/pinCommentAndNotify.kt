package com.kakao.rocket.comment

import com.kakao.rocket.comment.model.CommentTargetCommentInfo
import com.kakao.rocket.comment.model.CommentUiEvent

private suspend fun CommentListViewModel.pinCommentAndNotify(commentId: Long) {
    val commentIdStr = commentId.toString()

    // The target is always flagged as a sub-comment, whatever level the pinned comment is at.
    val targetInfo = CommentTargetCommentInfo(commentId = commentIdStr, isSubComment = true)
    refreshComments(scrollTargetInfo = targetInfo)
    // Listeners hear of the change only after the refresh call returns.
    _commentChanged.emit(Unit)
    sendEvent(CommentUiEvent.ShowPinCommentSuccessToast)
}
