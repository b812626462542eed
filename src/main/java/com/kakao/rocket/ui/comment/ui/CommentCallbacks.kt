/*
 * Contract through which comment UI hands view binding and user actions back to its host. Almost
 * every call is keyed by comment ID, and the host binds the profile and emoticon views.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import android.view.View
import com.kakao.rocket.core.designsystem.widget.SquircleImageView

interface CommentCallbacks {
    fun bindProfileView(commentId: String, view: SquircleImageView)

    fun bindEmoticonView(commentId: String, view: View): Boolean

    fun getEmoticonPath(commentId: String): String?

    fun onClick(commentId: String)

    fun onDoubleClick(commentId: String)

    fun onLongClick(commentId: String)

    fun onClickNickname(commentId: String)

    fun onClickViewDetail(commentId: String, expanded: Boolean)

    fun onClickExpandReply(commentId: String)

    fun onClickEmoticon(view: View)

    fun onClickLike(commentId: String)

    fun onClickReply(commentId: String)

    /**
     * The nullable return lets an implementation supply no emoticon view at all.
     */
    fun createEmoticonView(context: Context): View?

    fun onClickSupport(commentId: String) {}

    /**
     * Like onClickSupport above, this defaults to doing nothing, so implementers need not override
     * it.
     */
    fun onClickLikeCount(commentId: String) {}
}
