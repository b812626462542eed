/*
 * Implements CommentCallbacks with no behavior: every event handler has an empty body, and the
 * three lookup methods report that there is nothing to create or bind.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import android.view.View
import com.kakao.rocket.core.designsystem.widget.SquircleImageView

internal class PreviewCommentCallbacks : CommentCallbacks {
    override fun onClick(commentId: String) {}
    override fun onDoubleClick(commentId: String) {}
    override fun onLongClick(commentId: String) {}
    override fun onClickLike(commentId: String) {}
    override fun onClickReply(commentId: String) {}
    override fun onClickExpandReply(commentId: String) {}
    override fun onClickViewDetail(commentId: String, expanded: Boolean) {}
    override fun onClickEmoticon(view: View) {}

    override fun onClickNickname(commentId: String) {}

    /**
     * Returning null means no emoticon view is created, so a caller gets nothing to bind into.
     */
    override fun createEmoticonView(context: Context): View? {
        return null
    }

    override fun getEmoticonPath(commentId: String): String? {
        return null
    }

    /**
     * False reports that nothing was bound into the given view.
     */
    override fun bindEmoticonView(commentId: String, view: View): Boolean {
        return false
    }

    override fun bindProfileView(commentId: String, view: SquircleImageView) {
    }
}
