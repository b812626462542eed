/*
 * Identifies the comment or reply a comment list should land on and finds its position among the
 * list's UI models. It is parcelable, writing the parent ID, the optional reply ID and the scroll
 * flag in that order.
 */
package com.kakao.rocket.comment.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

data class CommentTargetCommentInfo(
    val parentCommentId: String,
    val subCommentId: String? = null,
    val scrollToTop: Boolean = false,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a non-zero int means scrollToTop.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(parentCommentId)
        parcel.writeString(subCommentId)
        parcel.writeInt(if (scrollToTop) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommentTargetCommentInfo> {
        override fun createFromParcel(parcel: Parcel): CommentTargetCommentInfo = CommentTargetCommentInfo(parcel)

        override fun newArray(size: Int): Array<CommentTargetCommentInfo?> = arrayOfNulls(size)
    }

    /**
     * scrollToTop wins over the IDs and yields 0; otherwise a reply is searched when subCommentId
     * is set, else the top-level comment, and -1 means no match.
     */
    fun findTargetIndex(items: List<CommentBaseUiModel>): Int =
        when {
            scrollToTop -> 0
            subCommentId != null -> findSubCommentIndex(items)
            else -> findCommentIndex(items)
        }

    fun isTargetComment(commentId: String): Boolean = subCommentId == null && commentId == parentCommentId

    /**
     * Both IDs must match, so a reply with this ID under another parent is not the target.
     */
    fun isTargetSubComment(
        parentCommentId: String,
        commentId: String,
    ): Boolean = commentId == subCommentId && parentCommentId == this.parentCommentId

    fun isSubComment(): Boolean = subCommentId != null

    private fun findCommentIndex(items: List<CommentBaseUiModel>): Int =
        items.indexOfFirst { uiModel ->
            uiModel is CommentBaseUiModel.CommentUiModel && uiModel.commentId == parentCommentId
        }

    private fun findSubCommentIndex(items: List<CommentBaseUiModel>): Int =
        items.indexOfFirst { uiModel ->
            uiModel is CommentBaseUiModel.SubCommentUiModel &&
                uiModel.parentCommentId == parentCommentId &&
                uiModel.commentId == subCommentId
        }
}
