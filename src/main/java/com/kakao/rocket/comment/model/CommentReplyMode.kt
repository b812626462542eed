package com.kakao.rocket.comment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 댓글 답글 작성 모드
 * 
 * @param parentCommentId 부모 댓글 ID
 * @param replyToCommentId 실제로 답글을 달 댓글 ID
 * @param parentNickname 원본 부모 댓글 닉네임
 * @param parentContent 원본 부모 댓글 본문
 */
data class CommentReplyMode(
    val parentCommentId: String,
    val replyToCommentId: String,
    val parentNickname: String,
    val parentContent: String,
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side breaks
     * restore. Any null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    /**
     * All four fields are non-null, so every write satisfies the constructor's !! reads.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(parentCommentId)
        parcel.writeString(replyToCommentId)
        parcel.writeString(parentNickname)
        parcel.writeString(parentContent)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommentReplyMode> {
        override fun createFromParcel(parcel: Parcel) = CommentReplyMode(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CommentReplyMode>(size)
    }
}
