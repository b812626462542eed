/*
 * Loads the first page of comments on the IO dispatcher, appends them to commentList and publishes
 * that same list to commentsState, sending failures to errors.
 */
package com.kakao.tv.sis.data.repository

import androidx.lifecycle.MutableLiveData
import com.kakao.tv.sis.extension.asMutable
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CommentRepositoryImpl.loadComments(commentsState: MutableLiveData<List<Comment>>) {
    // isPosting stays true until the finally block, so loadMoreComments returns early while this
    // load runs.
    isPosting = true

    try {
        val comments = withContext(Dispatchers.IO) { fetchComments() }

        commentList.apply {
            addAll(comments)
        }.also {
            commentsState.value = it
        }
    } catch (e: Exception) {
        L.e(e)
        // Unknown is posted only when handleDefaultExceptions returns false.
        if (!handleDefaultExceptions(e)) {
            errors.asMutable().postValue(CommentErrorState.Unknown)
        }
    } finally {
        isPosting = false
    }
}
