/*
 * Fetches the post and hands it to postState with postValue, so the caller may be on any thread;
 * any exception is logged and reported as Unknown.
 */
package com.kakao.tv.sis.data.repository

import androidx.lifecycle.MutableLiveData
import com.kakao.tv.comment.model.Post
import com.kakao.tv.sis.extension.asMutable
import com.kakao.tv.tool.util.L

internal suspend fun CommentRepositoryImpl.postData(
    postState: MutableLiveData<Post>
) {
    try {
        val post = getPost()
        postState.postValue(post)
    } catch (e: Exception) {
        L.e(e)
        errors.asMutable().postValue(CommentErrorState.Unknown)
    }
}
