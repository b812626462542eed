package com.kakao.rocket.comment

import com.kakao.rocket.comment.model.CommentUiEvent
import com.kakao.rocket.model.Comment

/**
 * 댓글 고정 해제 성공 시 목록을 다시 불러오고 변경을 알린 뒤 성공 토스트를 띄웁니다.
 */
private suspend fun CommentListViewModel.unpinCommentSuccess(comment: Comment) {
    // Pin order changes, so the list is reloaded rather than patched.
    refreshComments()
    _commentChanged.emit(Unit)
    sendEvent(CommentUiEvent.ShowUnpinCommentSuccessToast)
}
