/*
 * Wraps an auth provider and a comment provider behind one manager that keeps a single access
 * token in memory and in CommentPref. At construction the token is rebuilt from stored
 * preferences. Each server call other than obtainReportUrl first runs checkValidToken. That check
 * either recreates an expired token from the parameters remembered by the last createAlexToken, or
 * throws. Calls then pass the current accessToken to the provider. clearToken wipes the stored
 * values and the remembered parameters, so later calls fail until createAlexToken runs again.
 */
package com.kakao.tv.comment

import android.content.Context
import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.exception.CommentParseException
import com.kakao.tv.comment.model.AlexToken
import com.kakao.tv.comment.model.Comment
import com.kakao.tv.comment.model.Feedback
import com.kakao.tv.comment.model.FeedbackType
import com.kakao.tv.comment.model.Post
import com.kakao.tv.comment.model.SortType
import com.kakao.tv.comment.model.UserToken
import com.kakao.tv.comment.provider.CommentAuthProvider
import com.kakao.tv.comment.provider.CommentProvider
import com.kakao.tv.comment.util.CommentPref
import com.kakao.tv.tool.util.L

internal class CommentManagerImpl(applicationContext: Context,
                                  private val commentAuthProvider: CommentAuthProvider,
                                  private val commentProvider: CommentProvider
                                  ) : CommentManager {

    /**
     * Declared lazy, but the init block reads it, so it is still created during construction.
     */
    private val pref: CommentPref by lazy { CommentPref(applicationContext) }
    private var alexToken: AlexToken
    /**
     * grantType, clientId and headers live only in memory and are set only by createAlexToken.
     * After a new instance is built from a persisted but expired token, they are null and
     * checkValidToken throws code 1000.
     */
    private var grantType: String? = null
    private var clientId: String? = null
    private var headers: Map<String, String>? = null

    init {
        alexToken = AlexToken(pref.accessToken, pref.tokenType, pref.expiresIn, pref.jti, pref.createTime)
    }

    /**
     * Expiry is checked before emptiness. An expired token is recreated or rejected with 1000. A
     * token that is not expired but has an empty accessToken is rejected with 1001. The result is
     * always true when the method returns normally, so callers rely on the exception rather than
     * the value.
     */
    private suspend fun checkValidToken(): Boolean {
        if (alexToken.isExpiredTime()) {
            if (this.grantType != null && this.clientId != null && this.headers != null) {
                L.d("기존 정보로 alex token 을 재생성 합니다 (grantType=${grantType}, clientId=${clientId}")
                // The recreation call replaces alexToken, so the caller's following read of
                // alexToken.accessToken sees the new token.
                createAlexToken(this.grantType as String, this.clientId as String, this.headers as Map<String, String>)
            } else {
                throw CommentException(1000, "AlexToken is expired.")
            }
        } else if (alexToken.accessToken.isEmpty()) {
            throw CommentException(1001, "AccessToken is empty.")
        }

        return true
    }

    @Throws(CommentException::class, CommentParseException::class)
    override suspend fun cancelFeedback(commentId: Long, feedbackType: FeedbackType) : Long {
        checkValidToken()
        return commentProvider.cancelFeedback(alexToken.accessToken, commentId, feedbackType)
    }

    override suspend fun checkAlexToken() : UserToken {
        checkValidToken()
        return commentAuthProvider.checkToken(alexToken.accessToken)
    }

    /**
     * The token is rebuilt from the just-cleared preferences, so memory and storage agree. Nulling
     * the remembered parameters stops checkValidToken from silently creating a new token.
     */
    override fun clearToken() {
        pref.clear()
        grantType = null
        clientId = null
        headers = null
        alexToken = AlexToken(pref.accessToken, pref.tokenType, pref.expiresIn, pref.jti, pref.createTime)
    }

    @Throws(CommentException::class, CommentParseException::class)
    override suspend fun createAlexToken(grantType: String, clientId: String, headers: Map<String, String>) : AlexToken {
        // These fields are stored before the provider call. If that call throws, the parameters
        // are still kept, and a later checkValidToken on an expired token retries with them.
        this.grantType = grantType
        this.clientId = clientId
        this.headers = headers

        // get auth token
        val token = commentAuthProvider.createAlexToken(grantType, clientId, headers)
        this.alexToken = token.createTime()

        // save auth token
        pref.clientId = clientId
        pref.accessToken = token.accessToken
        pref.expiresIn = token.expiresIn
        pref.createTime = token.createdTime

        return token
    }

    @Throws(CommentException::class)
    override suspend fun deleteComment(commentId: Long) {
        checkValidToken()
        commentProvider.deleteComment(alexToken.accessToken, commentId)
    }

    @Throws(CommentException::class, CommentParseException::class)
    override suspend fun feedback(commentId: Long, feedbackType: FeedbackType) : Long {
        checkValidToken()
        return commentProvider.feedback(alexToken.accessToken, commentId, feedbackType)
    }

    override suspend fun getCommentList(postKey: String, maxId: Long, sortType: SortType, limit: Int, parentId: Long): Array<Comment> {
        checkValidToken()
        return commentProvider.getCommentList(alexToken.accessToken, postKey, maxId, sortType, limit, parentId)
    }

    @Throws(CommentException::class, CommentParseException::class)
    override suspend fun getFeedbacks() : Array<Feedback> {
        checkValidToken()
        return commentProvider.getFeedbacks(alexToken.accessToken)
    }

    @Throws(CommentException::class, CommentParseException::class)
    override suspend fun getMyCommentList(maxId: Long, sortType: SortType, limit: Int): Array<Comment> {
        checkValidToken()
        return commentProvider.getMyCommentList(alexToken.accessToken, maxId, sortType, limit)
    }

    @Throws(CommentException::class, CommentParseException::class)
    override suspend fun getMyCommentsCount(): Long {
        checkValidToken()
        return commentProvider.getMyCommentsCount(alexToken.accessToken)
    }

    override suspend fun getPostInfo(clipId: Long) : Post {
        checkValidToken()
        return commentProvider.getPostInfo(alexToken.accessToken, clipId)
    }

    /**
     * No token check and no network call happen here. For commentId 5 and userId 7 the result is
     * hostName followed by /apis/v1/comments/5/report/by/7.
     */
    override fun obtainReportUrl(commentId: Long, userId: Long): String {
        return "${commentProvider.hostName}/apis/v1/comments/$commentId/report/by/$userId"
    }

    @Throws(CommentException::class, CommentParseException::class)
    override suspend fun writeComment(postId: Long, parentId: Long, content: String, icon: String?) : Comment {
        checkValidToken()
        return commentProvider.writeComment(alexToken.accessToken, postId, parentId, content, icon)
    }

}
