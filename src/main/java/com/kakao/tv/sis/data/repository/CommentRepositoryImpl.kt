/*
 * Keeps the comment list for one post in a chain of LiveData values backed by a CommentManager. A
 * token is created when the auth key changes or when an expiry command arrives on the channel.
 * Each new token refreshes the account and re-reads the post, and each new post reloads the first
 * page of comments. Paging, deletion, writing and reset all edit the shared commentList in place
 * and republish it through _comments, while handleDefaultExceptions decides between asking for a
 * new token and posting an Unknown error. Mediators observe their sources only while they are
 * observed themselves, so comments(size) or account must be observed for the chain to run.
 */
package com.kakao.tv.sis.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.kakao.tv.comment.CommentManager
import com.kakao.tv.comment.exception.AlexError
import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.model.AlexToken
import com.kakao.tv.comment.model.Post
import com.kakao.tv.comment.model.SortType
import com.kakao.tv.comment.model.UserView
import com.kakao.tv.player.R
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.extension.asMutable
import com.kakao.tv.sis.utils.sisHttpHeaders
import com.kakao.tv.tool.util.L
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val KEY_AUTH_ANONYMOUS = "Anonymous"

internal class CommentRepositoryImpl(
    private val scope: CoroutineScope,
    private val context: Context,
    private val alexManager: CommentManager,
    override val order: ORDER = ORDER.LATEST
) : CommentRepository {

    @Volatile
    var isPosting = false

    /**
     * Sent through the channel to ask tokenData for a fresh token; EXPIRE is its only value.
     */
    private enum class TokenCommand {
        EXPIRE
    }

    private val _authKey = MutableLiveData("Anonymous")
    private val _key = MutableLiveData<Long>()
    private val fetchedCommentId = MutableLiveData<Long>()
    val commentList = mutableListOf<Comment>()
    /**
     * Created with no capacity argument, so it is a rendezvous channel: send in
     * handleDefaultExceptions suspends until the liveData loop in tokenData receives the command.
     */
    private val channel = Channel<TokenCommand>()


    /**
     * Both sources run createToken on the IO dispatcher and post the result; a failed creation is
     * only logged, so tokenData keeps its previous token.
     */
    private val tokenData = MediatorLiveData<AlexToken>().apply {
        // Because of distinctUntilChanged, setting authKey to the value it already holds issues no
        // new token.
        addSource(_authKey.distinctUntilChanged()) {
            scope.launch(Dispatchers.IO) {
                try {
                    postValue(createToken())
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        }
        // The builder loop forwards every command received from the channel, and runs only while
        // this source is observed.
        addSource(liveData {
            for (command in channel)
                emit(command)
        }) {
            scope.launch(Dispatchers.IO) {
                try {
                    // the current token has expired, issue a new one
                    alexManager.clearToken()
                    postValue(createToken())
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        }
    }

    // get clip info by clip key
    private val postData = MediatorLiveData<Post>().apply {
        // A new token re-reads the current post so it is fetched with that token; with no key set
        // (0) nothing is loaded.
        addSource(tokenData.distinctUntilChanged()) {
            if (key == 0L) return@addSource
            scope.launch(Dispatchers.IO) {
                try {
                    postValue(getPost())
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        }
        // Every key emission loads that post, a repeated value included, since _key is not
        // filtered.
        addSource(_key) {
            scope.launch(Dispatchers.IO) {
                try {
                    postValue(getPost(it))
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        }
    }

    private var defaultSize = 10
    /**
     * Both sources launch on scope without a dispatcher and assign value directly, which LiveData
     * allows only on the main thread, so scope must dispatch there.
     */
    private val _comments: MediatorLiveData<List<Comment>> = MediatorLiveData<List<Comment>>().apply {
        // A post that differs by equality from the previous one replaces the list with the first
        // page (initId 0).
        addSource(postData.distinctUntilChanged()) {
            scope.launch {
                try {
                    val loaded = getComments(initId = 0L)
                    commentList.clear()
                    commentList.addAll(loaded)
                    value = commentList
                } catch (e: Exception) {
                    L.e(e)
                    if (handleDefaultExceptions(e).not())
                        errors.asMutable().postValue(CommentErrorState.Unknown)
                }
            }
        }
        // Appends the next page; getComments uses the last comment's id as the cursor, so the
        // fetched id only acts as a trigger and must differ from the previous one to pass the
        // filter.
        addSource(fetchedCommentId.distinctUntilChanged()) {
            if (key == 0L) return@addSource
            scope.launch {
                try {
                    commentList.addAll(getComments())
                    value = commentList
                } catch (e: Exception) {
                    L.e(e)
                    if (handleDefaultExceptions(e).not())
                        errors.asMutable().postValue(CommentErrorState.Unknown)
                }
            }
        }
    }

    /**
     * Each new token starts a fresh lookup of the user; when the token check returns no userView
     * nothing is emitted, and errors are only logged.
     */
    override val account: LiveData<User> = tokenData.switchMap {
        liveData {
            try {
                val userView = getUser() ?: return@liveData
                emit(User(userView.id, userView.displayName))
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    /**
     * Set by getPost to the post's comment count and lowered locally by delete.
     */
    override val counts: LiveData<Long> = MutableLiveData(0L)

    override val errors: LiveData<CommentErrorState> = MutableLiveData()

    /**
     * Throws before any network call when either configured value is null or empty.
     */
    internal suspend fun createToken(): AlexToken {
        val grantType = KakaoTVSis.commentGrantType
        if (grantType.isNullOrEmpty()) {
            throw Exception("grant type is incorrect.")
        }
        val clientId = KakaoTVSis.commentClientId
        if (clientId.isNullOrEmpty()) {
            throw Exception("client ID is incorrect.")
        }
        return alexManager.createAlexToken(grantType, clientId, sisHttpHeaders)
    }

    /**
     * initId defaults to the id of the last comment held, so with a list ending at id 42 the next
     * page starts from 42; an empty list gives 0, the first page.
     */
    internal suspend fun getComments(
        key: String = this.key.toString(),
        initId: Long = commentList.lastOrNull()?.id ?: 0L,
        size: Int = defaultSize,
        order: ORDER = this.order
    ): List<Comment> {
        val type = when (order) {
            ORDER.LATEST -> SortType.LATEST
            ORDER.RECOMMEND -> SortType.RECOMMEND
        }
        // fall back to the post owner when no account is loaded yet
        val user = account.value ?: User(postData.value?.userId ?: 0L, "")
        return alexManager.getCommentList(key, initId, type, size, 0L).map { it.toAlexComment(user) }
    }

    /**
     * Also posts the post's comment count to counts, so it may be called from any thread.
     */
    internal suspend fun getPost(clipId: Long = key): Post {
        val post = alexManager.getPostInfo(clipId)
        counts.asMutable().postValue(post.commentCount)
        return post
    }

    internal suspend fun getUser(): UserView? {
        return alexManager.checkAlexToken().userView
    }

    // returns true when the exception was handled here (expired token)
    internal suspend fun handleDefaultExceptions(exception: Exception): Boolean {
        // Only a CommentException with status code 1000 is claimed, and the call suspends until
        // the token loop takes the command.
        return if (exception is CommentException && exception.statusCode == 1000) {
            channel.send(TokenCommand.EXPIRE)
            true
        } else {
            false
        }
    }

    /**
     * A comment without an author falls back to tokenUser, an icon starting with http becomes
     * null, and the report URL pairs the comment id with the token user's id.
     */
    private fun com.kakao.tv.comment.model.Comment.toAlexComment(tokenUser: User): Comment {
        val commentUser = user?.toUser() ?: tokenUser
        return AlexComment(
            commentUser,
            id,
            parentId,
            content,
            icon?.takeIf { !it.startsWith("http") },
            createdAt.parseToLong(),
            alexManager.obtainReportUrl(id, tokenUser.id)
        )
    }

    private fun com.kakao.tv.comment.model.User.toUser(): User {
        return User(id, displayName)
    }

    /**
     * Changes the page size used by later fetches and returns the same shared LiveData on every
     * call.
     */
    override fun comments(size: Int): LiveData<List<Comment>> {
        defaultSize = size
        return _comments
    }

    override suspend fun delete(id: Long): Boolean {
        return try {
            errors.asMutable().postValue(CommentErrorState.NULL)
            alexManager.deleteComment(id)
            // Removes the comment and its direct replies, yet counts drops by just one, floored at
            // zero, and only when something was removed.
            if (commentList.removeAll { it.id == id || it.parentId == id }) {
                counts.asMutable().value = (counts.value ?: 0L).dec().coerceAtLeast(0)
            }
            _comments.value = commentList
            true
        } catch (e: Exception) {
            if (handleDefaultExceptions(e).not())
                errors.asMutable().postValue(CommentErrorState.Unknown)
            false
        }
    }

    override fun fetchCommentId(commentId: Long) {
        fetchedCommentId.value = commentId
    }

    override var authKey: String?
        get() = _authKey.value
        set(value) {
            // Null or empty values fall back to Anonymous.
            _authKey.value = value?.takeIf { it.isNotEmpty() } ?: "Anonymous"
        }

    override var key: Long
        get() = _key.value ?: 0L
        set(value) {
            val originKey = _key.value
            // Clears the shown list only when the key really changes, so the old post's comments
            // vanish before the new post loads; _key is assigned either way.
            if (originKey == null || originKey != value) {
                if (commentList.isNotEmpty()) {
                    commentList.clear()
                    _comments.value = commentList
                }
            }
            _key.value = value
        }

    override fun release() {
        // Ends the channel loop that feeds tokenData, so no expiry command can be delivered
        // afterwards.
        channel.cancel()
        alexManager.clearToken()
    }

    override suspend fun resetComments() {
        // Clear Screen or retry
        if (key == 0L) {
            commentList.clear()
            _comments.value = commentList
            return
        }

        try {
            commentList.clear()
            errors.asMutable().postValue(CommentErrorState.NULL)
            // A changed post is assigned to postData, which reloads the first page; an unchanged
            // one goes through fetchCommentId instead.
            val resetPost = withContext(Dispatchers.IO) { getPost() }
            when {
                // update post
                postData.value != resetPost -> postData.value = resetPost
                // reload comments for current post
                else -> {
                    // The trigger value always changes: 5 becomes 0, and 0 becomes -1, so
                    // distinctUntilChanged lets the fetch through, and since commentList was just
                    // cleared getComments starts from 0.
                    val resetCommentId = fetchedCommentId.value ?: 0L
                    fetchCommentId(
                        when {
                            resetCommentId > 0 -> 0 // load initial comments
                            else -> resetCommentId.dec() // load next comments
                        }
                    )
                }
            }
        } catch (e: Exception) {
            L.e(e)
            if (handleDefaultExceptions(e).not())
                errors.asMutable().postValue(CommentErrorState.Unknown)
        }
    }

    override suspend fun write(comment: String, parentId: Long): WriteResponse {
        // Without a loaded post or account the write fails before calling the server.
        val postId = postData.value?.id ?: return WriteResponse(false)
        val tokenUser = account.value ?: return WriteResponse(false)

        try {
            val writeResult = alexManager.writeComment(postId, parentId, comment, null)
            // When bit 10 of the result flags is set, a Written(201, null) state is posted, yet
            // the write still returns success.
            if (writeResult.flags and (1 shl 10) == 1 shl 10) {
                errors.asMutable().postValue(CommentErrorState.Written(201, null))
            }

            // The list is reduced to the new comment: if the post changed, postData reloads the
            // first page over it; otherwise fetchCommentId with the new id appends the comments
            // after it, as it is now the last entry.
            commentList.clear()
            commentList.add(writeResult.toAlexComment(tokenUser))
            // update post
            val updatePost = try {
                getPost()
            } catch (e: Exception) {
                L.e(e)
                // A failed refresh is not reported; an expired token only queues a new one.
                handleDefaultExceptions(e)
                null
            }
            when {
                updatePost != null && postData.value != updatePost -> postData.value = updatePost
                else -> fetchCommentId(writeResult.id)
            }

            return WriteResponse(true)
        } catch (e: Exception) {
            if (handleDefaultExceptions(e).not()) {
                errors.asMutable().postValue(
                    when {
                        // Network state is checked first, so a failure while offline gets the
                        // network message whatever the exception was.
                        NetworkUtils.isError(context) ->
                            CommentErrorState.Written(
                                -1,
                                context.getString(R.string.kakaotv_error_network)
                            )
                        e is CommentException -> {
                            val alexError = e.error as? AlexError
                            // For this code the redirect URL is returned at once, and errors is
                            // left unchanged.
                            if (alexError?.errorCode == "ALEX-93002") {
                                return WriteResponse(false, alexError.redirectUrl)
                            }
                            CommentErrorState.Written(e.statusCode, alexError?.getMessage())
                        }
                        else ->
                            CommentErrorState.Written(
                                -1,
                                "알 수 없는 오류입니다."
                            )
                    }
                )
            }

            return WriteResponse(false)
        }
    }

    private data class AlexComment(
        override val user: User,
        override val id: Long,
        override val parentId: Long,
        override val text: String,
        override val emoticon: String?,
        override val timestamp: Long,
        override val reportUrl: String
    ) : Comment

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        // unparsable dates map to 0
        private fun String?.parseToLong(): Long =
            runCatching { DATE_FORMAT.parse(this) }.getOrNull()?.time ?: 0L
    }
}
