/*
 * Wraps a comment web API whose base URL comes from the phase. Each suspend method builds a
 * bearer-token header from alexToken and a URL under hostName, then runs the HttpRequest call on
 * Dispatchers.IO. It decodes the body with the shared moshi instance. Methods that return data
 * give back the parsed model on a 2xx status, and throw CommentParseException when that body fails
 * to decode or decodes to null. On any non-2xx status every method throws CommentException with
 * the status, the raw body and, when it decodes, an AlexError. No state besides phase is kept, so
 * calls need no particular order.
 */
package com.kakao.tv.comment.provider

import com.kakao.tv.comment.exception.AlexError
import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.exception.CommentParseException
import com.kakao.tv.comment.model.Comment
import com.kakao.tv.comment.model.Feedback
import com.kakao.tv.comment.model.FeedbackType
import com.kakao.tv.comment.model.MyStatus
import com.kakao.tv.comment.model.Post
import com.kakao.tv.comment.model.SortType
import com.kakao.tv.comment.phase.Phase
import com.kakao.tv.comment.phase.PhaseData
import com.kakao.tv.comment.util.CommentLog
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CommentProviderImpl(private val phase: Phase) : CommentProvider {

    /**
     * A new PhaseData is built from phase on every read, and every request URL below starts with
     * this value.
     */
    override val hostName: String
        get() = PhaseData(phase).host

    /**
     * maxId is a paging cursor whose query parameter depends on sortType, and a value of 0 or
     * below requests the first page with no cursor at all.
     */
    override suspend fun getCommentList(
        alexToken: String,
        postKey: String,
        maxId: Long,
        sortType: SortType,
        limit: Int,
        parentId: Long
    ): Array<Comment> {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        // sortType is put into the query through its string form, and parentId is always sent,
        // even when it is 0.
        var url = "$hostName/apis/v1/posts/@$postKey/comments?sort=$sortType&limit=$limit&parentId=$parentId"

        if (maxId > 0L) {
            // Example: with maxId 500, CHRONOLOGICAL appends &minId=501, RECOMMEND appends
            // &offset=500, and any other sort type appends &maxId=500.
            val offsetNext = when (sortType) {
                SortType.CHRONOLOGICAL -> "&minId=${maxId + 1L}"
                SortType.RECOMMEND -> "&offset=$maxId"
                else -> "&maxId=$maxId"
            }
            url += offsetNext
        }

        // The request runs on the IO dispatcher so the calling coroutine's thread is not tied up
        // by network I/O.
        val res = withContext(Dispatchers.IO) {
            HttpRequest(url, header).get()
        }

        if (res.statusCode in 200..299) {
            // Decode exceptions are logged and mapped to null, so a thrown parse error and a body
            // that decodes to null both end in the same CommentParseException.
            val result = try {
                moshi.adapter(Array<Comment>::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            return result ?: throw CommentParseException(res.statusCode, res.bodyString)
        } else {
            // Reading the error body is best-effort. If it fails to decode, error stays null and
            // the CommentException still carries the status and raw body.
            var error: AlexError? = null
            val errorJsonString = res.bodyString
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(errorJsonString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }

    override suspend fun getMyCommentList(
        alexToken: String,
        maxId: Long,
        sortType: SortType,
        limit: Int
    ): Array<Comment> {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        // Unlike getCommentList, this method always pages with maxId, whatever the sortType.
        var url = "$hostName/apis/v1/users/me/comments?sort=$sortType&limit=$limit"

        if (maxId > 0L) {
            url += "&maxId=$maxId"
        }

        val res = withContext(Dispatchers.IO) {
            HttpRequest(url, header).get()
        }

        if (res.statusCode in 200..299) {
            val result = try {
                moshi.adapter(Array<Comment>::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            return result ?: throw CommentParseException(res.statusCode, res.bodyString)
        } else {
            var error: AlexError? = null
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }

    /**
     * Same request, decode and error flow as the list methods, but it hits the user's comment
     * stats endpoint.
     */
    override suspend fun getMyCommentsCount(alexToken: String): Long {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        val url = "$hostName/apis/v1/users/me/stats/comment"
        val res = withContext(Dispatchers.IO) {
            HttpRequest(url, header).get()
        }

        if (res.statusCode in 200..299) {
            val result = try {
                moshi.adapter(MyStatus::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            // Only commentCount is returned from the decoded MyStatus. If decoding fails or yields
            // null, the elvis throws CommentParseException.
            return result?.commentCount
                ?: throw CommentParseException(res.statusCode, res.bodyString)
        } else {
            var error: AlexError? = null
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }

    override suspend fun getPostInfo(alexToken: String, clipId: Long): Post {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        // clipId goes after "@" in the path, the same form getCommentList uses for postKey.
        val url = "$hostName/apis/v1/posts/@$clipId"
        val res = withContext(Dispatchers.IO) {
            HttpRequest(url, header).get()
        }
        if (res.statusCode in 200..299) {
            val result = try {
                moshi.adapter(Post::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            return result ?: throw CommentParseException(res.statusCode, res.bodyString)
        } else {
            var error: AlexError? = null
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }

    /**
     * Sends a JSON POST and returns the created comment as the server echoes it back.
     */
    override suspend fun writeComment(
        alexToken: String,
        postId: Long,
        parentId: Long,
        content: String,
        icon: String?
    ): Comment {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        // The Content-Type header is needed because, unlike the GET calls, this request carries a
        // JSON body.
        header["Content-Type"] = "application/json"
        val url = "$hostName/apis/v1/comments"
        // postId, parentId and content are always sent. icon is added only when it is non-null, so
        // the JSON leaves the key out instead of sending null.
        val data = mutableMapOf<String, Any>("postId" to postId, "parentId" to parentId, "content" to content)
        icon?.let {
            data["icon"] = it
        }
        // The map is serialized through moshi's raw Map adapter into the string passed as the POST
        // body.
        val dataJson = moshi.adapter(Map::class.java).toJson(data)
        val res = withContext(Dispatchers.IO) {
            HttpRequest(url, header, data = dataJson).post()
        }

        return if (res.statusCode in 200..299) {
            val result = try {
                moshi.adapter(Comment::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            // The parse check comes before the flag test, because comment.flags is only read once
            // a non-null Comment has been decoded.
            val comment = result ?: throw CommentParseException(res.statusCode, res.bodyString)
            // flag 0x400 set on the written comment: log its content
            if ((comment.flags and 0x400) == 0x400) {
                CommentLog.d("Alex::write:: ${comment.content}")
            }
            comment
        } else {
            var error: AlexError? = null
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }

    /**
     * Lists the current user's feedback entries, with the same 2xx-parse and error handling as the
     * other GET methods.
     */
    override suspend fun getFeedbacks(alexToken: String): Array<Feedback> {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        val url = "$hostName/apis/v1/users/me/feedbacks"
        val res = withContext(Dispatchers.IO) {
            HttpRequest(url, header).get()
        }

        if (res.statusCode in 200..299) {
            val result = try {
                moshi.adapter(Array<Feedback>::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            return result ?: throw CommentParseException(res.statusCode, res.bodyString)
        } else {
            var error: AlexError? = null
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }

    /**
     * Returns nothing. On a 2xx status the body is ignored and no parse is attempted, so only a
     * non-2xx status raises.
     */
    override suspend fun deleteComment(alexToken: String, commentId: Long) {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        val url = "$hostName/apis/v1/comments/$commentId"
        val res = withContext(Dispatchers.IO) {
            HttpRequest(url, header).delete()
        }

        // The check is inverted compared with the other methods, because there is no success body
        // to decode.
        if (res.statusCode !in 200..299) {
            var error: AlexError? = null
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }

    /**
     * feedback and cancelFeedback target the same URL. POST here and DELETE there are the only
     * difference, and the final path segment comes from feedbackType.code.
     */
    override suspend fun feedback(alexToken: String, commentId: Long, feedbackType: FeedbackType): Long {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        val url = "$hostName/apis/v1/comments/$commentId/${feedbackType.code}"
        val res = withContext(Dispatchers.IO) {
            // An empty string is passed as data so the POST is sent with an empty body.
            HttpRequest(url, header, data = "").post()
        }
        return if (res.statusCode in 200..299) {
            val result = try {
                // Long::class.javaObjectType asks moshi for the boxed java.lang.Long adapter, so a
                // JSON null becomes a Kotlin null and then a CommentParseException.
                moshi.adapter(Long::class.javaObjectType).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            result?: throw CommentParseException(res.statusCode, res.bodyString)
        } else {
            var error: AlexError? = null
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }

    /**
     * Undoes feedback by sending DELETE to the same comment/feedbackType URL. The success body is
     * decoded as a Long and returned in the same way as feedback.
     */
    override suspend fun cancelFeedback(alexToken: String, commentId: Long, feedbackType: FeedbackType): Long {
        val header = HashMap<String, String>()
        header["Authorization"] = "Bearer $alexToken"
        val url = "$hostName/apis/v1/comments/$commentId/${feedbackType.code}"
        val res = withContext(Dispatchers.IO) {
            // No data is passed here, unlike the POST in feedback, so the DELETE is sent with no
            // body.
            HttpRequest(url, header).delete()
        }
        return if (res.statusCode in 200..299) {
            val result = try {
                moshi.adapter(Long::class.javaObjectType).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            result?: throw CommentParseException(res.statusCode, res.bodyString)
        } else {
            var error: AlexError? = null
            try {
                error = moshi.adapter(AlexError::class.java).fromJson(res.bodyString)
            } catch (e: Exception) {
                L.w(e)
            }
            throw CommentException(res.statusCode, res.bodyString, error)
        }
    }
}
