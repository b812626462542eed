package com.kakao.rocket.comment.model

/**
 * 댓글/게시글 로드 실패를 정규화한 상태 정의.
 */
sealed interface CommentLoadError {
    /** HTTP 400 오류. 서버 메시지가 있을 수 있다. */
    data class BadRequest(val serverMessage: String?) : CommentLoadError

    /** 대상을 찾을 수 없는 오류 */
    data object NotFound : CommentLoadError

    /** 예기치 않은 오류 */
    data object Unknown : CommentLoadError
}
