/*
 * Declares the comment operations a client calls: counting and listing comments, giving,
 * withdrawing and listing feedback, writing and deleting comments, building a report URL, and
 * creating or checking tokens. Every operation except clearToken and obtainReportUrl is a suspend
 * function, so callers must run them from a coroutine. Most of the suspend functions carry
 * @Throws, which lets Java callers see CommentException and CommentParseException as checked
 * exceptions.
 */
package com.kakao.tv.comment

import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.exception.CommentParseException
import com.kakao.tv.comment.model.AlexToken
import com.kakao.tv.comment.model.Comment
import com.kakao.tv.comment.model.Feedback
import com.kakao.tv.comment.model.FeedbackType
import com.kakao.tv.comment.model.Post
import com.kakao.tv.comment.model.SortType
import com.kakao.tv.comment.model.UserToken

interface CommentManager {
    fun clearToken()
    fun obtainReportUrl(commentId: Long, userId: Long): String

    @Throws(CommentException::class, CommentParseException::class)
    suspend fun getMyCommentsCount(): Long

    @Throws(CommentException::class, CommentParseException::class)
    suspend fun getMyCommentList(
        maxId: Long,
        sortType: SortType,
        limit: Int
    ): Array<Comment>

    /**
     * Unlike getMyCommentList, this takes a post key and a parent id, and it declares no checked
     * exceptions for Java callers.
     */
    suspend fun getCommentList(
        postKey: String,
        maxId: Long,
        sortType: SortType,
        limit: Int,
        parentId: Long
    ): Array<Comment>

    @Throws(CommentException::class, CommentParseException::class)
    suspend fun feedback(commentId: Long, feedbackType: FeedbackType): Long

    @Throws(CommentException::class, CommentParseException::class)
    suspend fun cancelFeedback(commentId: Long, feedbackType: FeedbackType): Long

    @Throws(CommentException::class, CommentParseException::class)
    suspend fun getFeedbacks(): Array<Feedback>

    @Throws(CommentException::class, CommentParseException::class)
    suspend fun writeComment(
        postId: Long,
        parentId: Long,
        content: String,
        icon: String?
    ): Comment

    /**
     * Declares only CommentException, not CommentParseException, and returns nothing.
     */
    @Throws(CommentException::class)
    suspend fun deleteComment(commentId: Long)

    @Throws(CommentException::class, CommentParseException::class)
    suspend fun createAlexToken(grantType: String, clientId: String, headers: Map<String, String>): AlexToken

    suspend fun checkAlexToken(): UserToken

    suspend fun getPostInfo(clipId: Long): Post
}
