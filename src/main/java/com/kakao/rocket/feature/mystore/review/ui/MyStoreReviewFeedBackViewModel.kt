/*
 * Holds the feedback edit state for one profile. The assisted factory supplies profileId and the
 * starting feedback. modifyFeedBack runs the use case in the BaseViewModel launch scope and
 * reports the outcome on reviewFeedback.
 */
package com.kakao.rocket.feature.mystore.review.ui

import com.kakao.rocket.feature.mystore.core.toMyStoreReviewError
import com.kakao.rocket.feature.mystore.review.domain.ModifyFeedBackUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MyStoreReviewFeedBackViewModel @AssistedInject constructor(
    @Assisted val profileId: Long,
    @Assisted val feedback: String?,
    private val modifyFeedBackUseCase: ModifyFeedBackUseCase
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(
            profileId: Long,
            feedback: String?
        ): MyStoreReviewFeedBackViewModel
    }

    /**
     * With the default of no replay, a value emitted while nothing collects is dropped.
     */
    private val _reviewFeedback = MutableSharedFlow<String>()
    val reviewFeedback = _reviewFeedback.asSharedFlow()

    fun modifyFeedBack(feedback: String) = launch {
        modifyFeedBackUseCase(feedback).onSuccess {
            _reviewFeedback.emit(feedback)
        }.onFailure {
            error.emit(it.toMyStoreReviewError())
            // On failure the error is emitted first, then an empty string, so collectors of
            // reviewFeedback get an emission on either outcome.
            _reviewFeedback.emit("")
        }
    }
}
