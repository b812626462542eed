package com.kakao.rocket.comment

import com.kakao.rocket.model.CommentCount
import kotlin.math.max

/**
 * 전체 댓글 수 로드 성공 시 상태 업데이트
 *
 * - 전체 댓글 수를 상태에 저장합니다. (음수는 0으로 보정)
 *
 * @param count 전체 댓글 수
 */
internal suspend fun CommentListViewModel.onCommentCountLoaded(count: CommentCount) {
    // Only totalCount changes; every other field is kept.
    updateState { it.run {
        // For example, -3 is stored as 0.
        copy(totalCount = max(0, count.count))
    } }
}
