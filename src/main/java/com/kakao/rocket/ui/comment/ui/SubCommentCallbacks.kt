/*
 * Receives user actions on a reply. Each event carries both the reply's id and its parent
 * comment's id, so the handler can locate the reply within its thread. The emoticon and profile
 * methods let the implementer create or fill views, and bindEmoticonView returns whether it bound
 * anything. The popup-reply and like-count handlers have empty defaults, so implementers may skip
 * them.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import android.view.View
import com.kakao.rocket.core.designsystem.widget.SquircleImageView

interface SubCommentCallbacks {
    fun onClick(commentId: String, parentCommentId: String)
    fun onDoubleClick(commentId: String, parentCommentId: String)
    fun onLongClick(commentId: String, parentCommentId: String)
    fun onClickLike(commentId: String, parentCommentId: String)
    fun onClickReply(commentId: String, parentCommentId: String)
    fun onClickViewDetail(commentId: String, parentCommentId: String, expanded: Boolean)
    fun onClickEmoticon(view: View)
    fun onClickNickname(commentId: String, parentCommentId: String)

    fun createEmoticonView(context: Context): View?
    fun getEmoticonPath(commentId: String, parentCommentId: String): String?
    fun bindEmoticonView(commentId: String, parentCommentId: String, view: View): Boolean

    fun bindProfileView(commentId: String, parentCommentId: String, view: SquircleImageView)

    fun onClickPopupReply(model: CommentBaseUiModel.SubCommentUiModel) {}

    fun onClickLikeCount(commentId: String, parentCommentId: String) {}
}
