/*
 * Adapts the SubCommentCallbacks contract to five lambdas supplied at construction. Each lambda
 * receives the reply's comment id and its parent comment id exactly as the list passes them. The
 * class keeps no state of its own. Every callback without a lambda is a no-op or returns an empty
 * result.
 */
package com.kakao.rocket.comment

import android.content.Context
import android.view.View
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.ui.comment.ui.SubCommentCallbacks

/**
 * 답글 콜백 중 좋아요/답글/더블클릭/롱클릭/프로필 바인딩을 전달받은 람다로 위임한다.
 */
class RocketSubCommentCallbacks(
    private val onLikeClick: (String, String) -> Unit,
    private val onReplyClick: (String, String) -> Unit,
    private val onDoubleClickAction: (String, String) -> Unit,
    private val onLongClickAction: (String, String) -> Unit,
    private val profileImageBinder: (String, String, SquircleImageView) -> Unit,
) : SubCommentCallbacks {

    /**
     * A plain tap on a reply does nothing here, and no lambda is called.
     */
    override fun onClick(commentId: String, parentCommentId: String) = Unit

    override fun onDoubleClick(commentId: String, parentCommentId: String) {
        onDoubleClickAction(commentId, parentCommentId)
    }

    override fun onLongClick(commentId: String, parentCommentId: String) {
        onLongClickAction(commentId, parentCommentId)
    }

    override fun onClickReply(commentId: String, parentCommentId: String) {
        onReplyClick(commentId, parentCommentId)
    }

    override fun onClickLike(commentId: String, parentCommentId: String) {
        onLikeClick(commentId, parentCommentId)
    }

    /**
     * The expanded flag is discarded along with the call.
     */
    override fun onClickViewDetail(commentId: String, parentCommentId: String, expanded: Boolean) = Unit

    override fun bindProfileView(
        commentId: String,
        parentCommentId: String,
        view: SquircleImageView,
    ) {
        // The view is passed to the binder unchanged, so what it shows depends entirely on the
        // supplied lambda.
        profileImageBinder(commentId, parentCommentId, view)
    }

    override fun onClickNickname(commentId: String, parentCommentId: String) = Unit

    /**
     * No emoticon view is ever created, bindEmoticonView reports false for every reply, and
     * getEmoticonPath gives null, so replies carry no emoticon data through this class.
     */
    override fun createEmoticonView(context: Context): View? = null

    override fun bindEmoticonView(commentId: String, parentCommentId: String, view: View): Boolean = false

    override fun getEmoticonPath(commentId: String, parentCommentId: String): String? = null

    override fun onClickEmoticon(view: View) = Unit
}
