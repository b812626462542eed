/*
 * Loads comments after currentId on the IO dispatcher, appends them to commentList and publishes
 * that same list to commentsState, sending failures to errors.
 */
package com.kakao.tv.sis.data.repository

import androidx.lifecycle.MutableLiveData
import com.kakao.tv.sis.extension.asMutable
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CommentRepositoryImpl.loadMoreComments(
    currentId: Long,
    commentsState: MutableLiveData<List<Comment>>
) {
    // Does nothing while loadComments holds isPosting.
    if (isPosting) return

    try {
        // Negative ids clamp to 0, so a currentId of -1 fetches from 0.
        val fromId = if (currentId < 0) 0 else currentId
        val comments = withContext(Dispatchers.IO) { fetchCommentsFrom(fromId) }

        commentList.apply {
            addAll(comments)
        }.also {
            commentsState.value = it
        }
    } catch (e: Exception) {
        L.e(e)
        if (!handleDefaultExceptions(e)) {
            errors.asMutable().postValue(CommentErrorState.Unknown)
        }
    }
}
