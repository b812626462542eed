package com.kakao.rocket.comment

import android.content.Context
import android.view.View
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.ui.comment.ui.CommentCallbacks

/**
 * Forwards comment events such as clicks or likes to the given handlers.
 */
class RocketCommentCallbacks(
    private val onLikeClick: (commentId: String) -> Unit,
    private val onReplyClick: (commentId: String) -> Unit,
    private val onExpandReplyClick: (commentId: String) -> Unit,
    private val onDoubleClickAction: (commentId: String) -> Unit,
    private val onLongClickAction: (commentId: String) -> Unit,
    private val profileImageBinder: (commentId: String, view: SquircleImageView) -> Unit,
    private val onViewDetailClick: (commentId: String) -> Unit = {}
) : CommentCallbacks {

    // Emoticon clicks are ignored, consistent with no emoticon view ever being created.
    override fun onClickEmoticon(view: View) {
        // no-op
    }

    /** Handles a like click on the comment. */
    override fun onClickLike(commentId: String) {
        onLikeClick(commentId)
    }

    override fun onClickNickname(commentId: String) {
        // no-op
    }

    /** Handles a reply button click on the comment or a sub-comment. */
    override fun onClickReply(commentId: String) {
        onReplyClick(commentId)
    }

    override fun onClick(commentId: String) {
        // no-op
    }

    /** Handles an expansion click on the comment. */
    override fun onClickExpandReply(commentId: String) {
        onExpandReplyClick(commentId)
    }

    /** Handles a "View Detail" click on the comment. */
    override fun onClickViewDetail(commentId: String, expanded: Boolean) {
        // The expanded flag is dropped; the handler receives only the id and defaults to doing
        // nothing.
        onViewDetailClick(commentId)
    }

    /** Handles a double click on the comment. */
    override fun onDoubleClick(commentId: String) {
        onDoubleClickAction(commentId)
    }

    /** Handles a long click on the comment. */
    override fun onLongClick(commentId: String) {
        onLongClickAction(commentId)
    }

    // No emoticon is supported, so there is never a path to load.
    override fun getEmoticonPath(commentId: String): String? {
        return null
    }

    /** Called when comment's emoticon view needs to be created. */
    override fun createEmoticonView(context: Context): View? {
        // Returning null means no emoticon view is created.
        return null
    }

    /** Binds an emoticon view to the comment. */
    override fun bindEmoticonView(commentId: String, view: View): Boolean {
        // Returning false reports that no emoticon view was bound.
        return false
    }

    /** Binds a view to display the profile picture. */
    override fun bindProfileView(commentId: String, view: SquircleImageView) {
        // Image loading is left entirely to the supplied binder.
        profileImageBinder(commentId, view)
    }
}
