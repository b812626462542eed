/*
 * Lists every user action the post detail screen can emit as one sealed type, so a when over it
 * can be exhaustive; actions without data are singleton objects, and the rest carry the text or id
 * they act on.
 */
package com.kakao.rocket.post.ui

sealed interface PostDetailEvent {
    data class WriteComment(val content: String) : PostDetailEvent
    data object ViewAllComments : PostDetailEvent
    data object TogglePin : PostDetailEvent
    data object DeletePost : PostDetailEvent
    data object EditPost : PostDetailEvent
    data object StatClick : PostDetailEvent
    data object Refresh : PostDetailEvent
    data object LoadMoreComments : PostDetailEvent
    data object CommentInputClick : PostDetailEvent
    data class ReplyClick(val commentId: String) : PostDetailEvent
    data class CommentLikeClick(val commentId: String) : PostDetailEvent
    data class CommentLongClick(val commentId: String) : PostDetailEvent
    data class ShowMoreComment(val commentId: String) : PostDetailEvent

    data class ImageClick(val imageId: Long) : PostDetailEvent

    /**
     * Reply events key on a Long parent comment id, unlike the String comment ids above.
     */
    data class ExpandReplies(val parentCommentId: Long) : PostDetailEvent
    data class CollapseReplies(val parentCommentId: Long) : PostDetailEvent
    data class LoadMoreReplies(val parentCommentId: Long) : PostDetailEvent

}
