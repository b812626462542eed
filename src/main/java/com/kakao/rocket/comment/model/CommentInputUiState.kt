package com.kakao.rocket.comment.model

/**
 * 댓글/답글 입력 UI의 키보드 표시 여부, 답글 모드, 작성 중 여부를 담는 상태를 정의한다.
 */
data class CommentInputUiState(
    val showKeyboard: Boolean = false,
    val replyMode: CommentReplyMode? = null,
    val isWriting: Boolean = false,
)
