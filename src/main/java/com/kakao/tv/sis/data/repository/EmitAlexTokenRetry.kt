package com.kakao.tv.sis.data.repository

import androidx.lifecycle.MutableLiveData
import com.kakao.tv.comment.model.AlexToken
import com.kakao.tv.sis.extension.asMutable
import com.kakao.tv.tool.util.L

/**
 * 사용할 [AlexToken] 을 생성하여 [target] 에 전달합니다.
 *
 * @param target 결과를 전달할 [LiveData]
 */
internal suspend inline fun CommentRepositoryImpl.emitAlexTokenRetry(target: MutableLiveData<AlexToken>) {
    try {
        target.postValue(createToken())
    } catch (e: Exception) {
        // exception 발생 시 로그를 남기고 Unknown 처리합니다.
        L.e(e)
        // Any exception from createToken is logged and reported as Unknown, and target is not
        // updated.
        errors.asMutable().postValue(CommentErrorState.Unknown)
    }
}
