/*
 * Backs a video viewer's comment panel. It exposes the injected comment repository's list, count,
 * account and error state as LiveData, and turns user actions into ViewEvents sent through the
 * Parent. Work that suspends runs on the parent's coroutine scope, so writes, deletes and resets
 * stop when that scope is cancelled. Input text and keyboard state together drive the send
 * button's visibility. updateCommentMeta sets the auth and post keys for each new video, and
 * release hands cleanup to the repository.
 */
package com.kakao.tv.sis.bridge.viewer.original.comment

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import com.kakao.kodi.DI
import com.kakao.kodi.Parameter
import com.kakao.kodi.exception.ProviderNotFoundException
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.player.widget.image.KTVImageView
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.original.ViewEvent
import com.kakao.tv.sis.bridge.viewer.original.emoticon.Emoticon
import com.kakao.tv.sis.data.repository.Comment
import com.kakao.tv.sis.data.repository.CommentErrorState
import com.kakao.tv.sis.data.repository.CommentRepository
import com.kakao.tv.sis.data.repository.EmoticonRepository
import com.kakao.tv.sis.data.repository.User
import com.kakao.tv.sis.data.repository.WriteResponse
import com.kakao.tv.sis.domain.model.SisDataResult
import com.kakao.tv.sis.extension.asMutable
import com.kakao.tv.sis.extension.toLiveData
import com.kakao.tv.sis.utils.hideKeyboard
import com.kakao.tv.sis.utils.showKeyboard
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class CommentViewModel(internal val parent: Parent) {

    interface Parent {
        val scope: CoroutineScope
        val sisDataResult: SisDataResult?
        val isLogin: Boolean
        val isTalkUser: Boolean

        fun emitViewEvent(viewEvent: ViewEvent)
    }

    // Resolves the dependency from the DI provider map on first access
    private inline fun <reified T : Any> inject(vararg params: Any): Lazy<T> {
        // Parameters are captured now, but the provider lookup runs on the first property read, so
        // a missing provider throws ProviderNotFoundException at that read.
        val parameter = Parameter(*params)
        return lazy {
            val providerMap = DI.providerMap
            providerMap[T::class]?.provide(parameter) as? T
                ?: throw ProviderNotFoundException(T::class, providerMap)
        }
    }

    private val context: Context by inject()
    /**
     * commentCounts reads this repository while the object is being built, so it is resolved at
     * construction with the parent's scope as its parameter.
     */
    private val commentRepository: CommentRepository by inject(parent.scope)
    private val emoticonRepository: EmoticonRepository by inject()

    private val commentIsAvailable = MutableLiveData<Boolean>(false)
    /**
     * This is the repository's own counts object; updateCommentMeta writes to it through
     * asMutable.
     */
    private val commentCounts: LiveData<Long> = commentRepository.counts
    private val _pendingEmoticons = MutableLiveData<List<Pair<String, Emoticon.AltImage>>>()
    private val pendingEmoticons = _pendingEmoticons.toLiveData()

    internal val commentInput = MutableLiveData<String>("")
    internal val _keyboardState = MutableLiveData<KeyboardState>(KeyboardState.CLOSED)
    private val keyboardState = _keyboardState.toLiveData()
    /**
     * Whitespace-only input such as "  " gives false.
     */
    private val enableSendButton = commentInput.map { !it.isBlank() }

    /**
     * Each source recomputes the same rule, so a change to either input updates it: the button is
     * visible while the keyboard is open or the input is not blank.
     */
    private val visibleSendButton = MediatorLiveData<Boolean>()

    private val linkTimeListener: LinkTimeListener = object : LinkTimeListener {
        override fun onLinked(time: String) {
            // Parts are read as h:m:s, m:s or s, then turned into milliseconds. For example,
            // "1:02:03" gives (1*60+2)*60+3 = 3723 s, which is 3723000 ms, and "02:03" gives
            // 123000 ms. More than three parts gives 0, and a non-numeric part throws from toLong.
            val times = time.split(':')

            val seconds = when (times.size) {
                3 -> {
                    val hours = (times[0].toLong() * 60 + times[1].toLong()) * 60
                    hours + times[2].toLong()
                }
                2 -> times[0].toLong() * 60 + times[1].toLong()
                1 -> times[0].toLong()
                else -> 0L
            } * 1000

            parent.scope.launch {
                // The timecode analytics event is sent before the seek.
                parent.emitViewEvent(ViewEvent.SendPct("comment", "timecode"))
                parent.emitViewEvent(ViewEvent.SeekTo(seconds))
            }
        }
    }

    val commentAccount: LiveData<User>
        get() = commentRepository.account

    val commentList: LiveData<List<Comment>>
        get() = commentRepository.comments()

    val commentPlaceholder: String?
        get() = parent.sisDataResult?.message?.commentPlaceHolder

    val commentState: LiveData<CommentErrorState>
        get() = commentRepository.errors

    init {
        visibleSendButton.addSource(_keyboardState) {
            visibleSendButton.value = (it == KeyboardState.OPENED) ||
                commentInput.value?.isNotBlank() ?: false
        }
        visibleSendButton.addSource(commentInput) {
            visibleSendButton.value = it.isNotBlank() || (_keyboardState.value ==
                KeyboardState.OPENED)
        }

        // Collecting the list as a flow keeps it observed for the scope's lifetime, even when no
        // view is observing it.
        commentRepository.comments().asFlow().launchIn(parent.scope)
        commentRepository.authKey = KakaoTVSDK.authToken
    }

    private fun clearInput() {
        parent.emitViewEvent(ViewEvent.ClearInputComment)
    }

    /**
     * Returns true when the caller must stop, which is when the user is not logged in or the
     * account is not integrated; NeedLogin is emitted in that case.
     */
    private fun requireLogin(): Boolean {
        if (!parent.isLogin || !KakaoTVSis.delegate.isKakaoItgAccount) {
            parent.emitViewEvent(ViewEvent.OnResultComment.NeedLogin)
            return true
        }

        return false
    }

    private suspend fun loadEmoticon(id: String) = emoticonRepository.loadEmoticonImage(id)?.url

    private suspend fun sendComment(parentId: Long = 0): Boolean {
        // Null or empty input shows a toast and returns false without calling the repository.
        // Whitespace-only text is still sent, because only emptiness is checked.
        val comments = commentInput.value?.ifEmpty { null } ?: run {
            Toast.makeText(
                context, R.string.ktv_sis_comments_input_error_empty, Toast.LENGTH_SHORT
            ).show()
            return false
        }
        val result: WriteResponse = commentRepository.write(comments, parentId)
        if (result.isSuccess) {
            clearInput()
        } else if (result.redirectUrl != null) {
            // Adds redirectUrl as one more query parameter. For example, "/a" becomes
            // "/a?redirectUrl=…" and "/a?b=1" becomes "/a?b=1&redirectUrl=…". The scheme is
            // appended without encoding.
            val separator = if (result.redirectUrl!!.indexOf('?') != -1) "&" else "?"
            val url = result.redirectUrl + separator + "redirectUrl=" +
                KakaoTVSis.delegate.inAppBrowserCloseScheme

            parent.emitViewEvent(ViewEvent.OpenWeb(url))
        }
        // A failed write with no redirect only returns false and shows nothing.
        return result.isSuccess
    }

    private fun throttleResetComments(skipMS: Long = 500, scope: CoroutineScope): () -> Unit {
        // This variable is shared by every call of the returned closure. Any call made while the
        // previous job is still running, through the reset, both events and the skipMS delay, is
        // dropped.
        var throttleJob: Job? = null
        return {
            if (throttleJob == null || throttleJob?.isCompleted == true) {
                throttleJob = scope.launch {
                    commentRepository.resetComments()
                    parent.emitViewEvent(ViewEvent.OnRefreshComment)
                    parent.emitViewEvent(ViewEvent.SendPct("comment", "refresh"))
                    delay(skipMS)
                }
            }
        }
    }

    /**
     * 댓글 다시 불러오기
     */
    private val resetComments = throttleResetComments(scope = parent.scope)

    fun activeCommentInput(v: View) {
        if (requireLogin()) return
        // If the account has not loaded yet, a toast is shown instead of opening the keyboard.
        if (commentAccount.value == null) {
            L.w("Alex profile is empty!")
            Toast.makeText(context, R.string.sis_original_error_like_conflict, Toast.LENGTH_LONG)
                .show()
            return
        }

        // The view is made focusable before showKeyboard so it can take input focus.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.showKeyboard()
    }

    fun loadEmoticon(emoticonView: KTVImageView, id: String) {
        parent.scope.launch {
            try {
                val emoticon = loadEmoticon(id)

                // A null URL or the pending placeholder's URL loads an empty string.
                emoticonView.loadImage(emoticon.takeIf { it != Emoticon.PENDING.url } ?: "")
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    fun bundleEmoticon(id: List<String>) {
        parent.scope.launch {
            try {
                // Pairs that are null, or whose image is null, are dropped. postValue delivers the
                // list on the main thread.
                _pendingEmoticons.postValue(
                    emoticonRepository.bundleCacheEmoticonImage(id).mapNotNull { pair ->
                        pair?.second?.let { image -> pair.first to image }
                    }
                )
            } catch (e: Exception) {
                L.w(e)
            }
        }
    }

    fun closeComment() {
        parent.emitViewEvent(ViewEvent.CloseComment)
    }

    fun deleteComment(commentId: Long) {
        parent.scope.launch {
            // A failure shows a toast, but the delete analytics event is sent either way.
            if (!commentRepository.delete(commentId)) {
                Toast.makeText(
                    context, R.string.ktv_sis_comments_error, Toast.LENGTH_SHORT
                ).show()
            }
            parent.emitViewEvent(ViewEvent.SendPct("comment", "delete"))
        }
    }

    fun fetchLastComment(commentId: Long) {
        commentRepository.fetchCommentId(commentId)
    }

    fun getCommentIsAvailable() = commentIsAvailable
    fun getCommentCounts() = commentCounts
    fun getEnableSendButton() = enableSendButton
    fun getKeyboardState() = keyboardState
    fun getLinkTimeListener() = linkTimeListener
    fun getPendingEmoticons() = pendingEmoticons
    fun getVisibleSendButton() = visibleSendButton

    /**
     * Each call goes through the throttle closure built above.
     */
    fun refreshComments() = resetComments()

    fun release() {
        commentRepository.release()
    }

    fun reportComment(url: String?) {
        if (requireLogin()) return
        // The url is passed on as given, even when it is null.
        parent.emitViewEvent(ViewEvent.OpenWeb(url))
        parent.emitViewEvent(ViewEvent.SendPct("comment", "report"))
    }

    fun sendInputComment(v: View) {
        parent.scope.launch {
            // The keyboard is hidden and the enter event is sent only after a successful write.
            if (sendComment()) {
                parent.emitViewEvent(ViewEvent.SendPct("comment", "enter"))
                v.hideKeyboard()
            }
        }
    }

    fun setCommentInput(value: String) {
        // setValue must be called on the main thread.
        commentInput.value = value
    }

    fun setKeyboardState(state: KeyboardState) {
        _keyboardState.value = state
    }

    fun updateCommentMeta(comment: VideoMeta.Comment?) {
        // The token is read again for each video, not only in init.
        commentRepository.authKey = KakaoTVSDK.authToken
        val postKey = comment?.postKey ?: 0L
        // A null comment gives postKey 0 and not available; a visible comment with a nonzero key
        // is available.
        commentIsAvailable.value = (comment?.isVisible ?: false) && postKey != 0L

        // The count is zeroed first so the previous video's number is not shown.
        commentCounts.asMutable().value = 0L

        // A nonzero key is handed to the repository, and zero clears the loaded comments instead.
        if (postKey != 0L) {
            commentRepository.key = postKey
        } else {
            parent.scope.launch {
                commentRepository.resetComments()
            }
        }
    }
}
