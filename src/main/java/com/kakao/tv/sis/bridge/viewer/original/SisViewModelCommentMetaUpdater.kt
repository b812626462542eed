/*
 * Adapts CommentViewModel to a (VideoMeta.Comment) -> Unit function: the delegated lambda forwards
 * each comment meta it gets to updateCommentMeta.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel

/**
 * 전달받은 VideoMeta.Comment 를 CommentViewModel 에 반영
 */
private class SisViewModelCommentMetaUpdater(
    private val commentViewModel: CommentViewModel
) : (VideoMeta.Comment) -> Unit by {
    commentViewModel.updateCommentMeta(
        it
    )
}
