package com.kakao.tv.sis.data.repository

import androidx.lifecycle.MutableLiveData
import com.kakao.tv.comment.model.Post
import com.kakao.tv.sis.extension.asMutable

/**
 * [id] 에 해당하는 [Post] 정보를 불러와 [target] 의 값을 갱신합니다.<br/>
 * 기본 처리되지 않은 에러는 [errors] 를 통해 전달됩니다.
 *
 * @param id 게시글의 ID
 * @param target 결과를 전달할 [LiveData]
 */
internal suspend fun CommentRepositoryImpl.postDataAndNotify(target: MutableLiveData<Post>, id: Long) {
    try {
        val post = getPost(id)
        // postValue is used so this can run off the main thread.
        target.postValue(post)
    } catch (e: Exception) {
        // Unknown is posted only when handleDefaultExceptions returns false, so handled exceptions
        // reach errors silently.
        if (!handleDefaultExceptions(e)) errors.asMutable().postValue(CommentErrorState.Unknown)
    }
}
