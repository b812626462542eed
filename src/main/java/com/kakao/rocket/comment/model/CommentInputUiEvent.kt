package com.kakao.rocket.comment.model

/**
 * 댓글 입력 섹션에서 상위로 전달하는 일회성 UI 이벤트를 정의한다.
 */
sealed interface CommentInputUiEvent {
    /**
     * 알럿을 노출한 뒤 종료해야 함.
     */
    data class DismissWithAlert(
        val presentation: CommentErrorPresentation.Alert,
    ) : CommentInputUiEvent
}
