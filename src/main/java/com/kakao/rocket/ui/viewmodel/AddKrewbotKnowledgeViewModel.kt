/*
 * Backs a screen that registers a question and answer entry for one profile. The profile id and an
 * optional prefilled answer are read from saved state once, at construction. register passes both
 * texts through the use case, then sets a success flag or sends the failure to error. The view
 * supplies collectors for the success flag and an order-form toggle.
 */
package com.kakao.rocket.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.SavedStateViewModelFactory
import com.kakao.rocket.model.KrewbotKnowledgeRequest
import com.kakao.rocket.ui.domain.AddKrewbotKnowledgeUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class AddKrewbotKnowledgeViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val addKrewbotKnowledgeUseCase: AddKrewbotKnowledgeUseCase
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : SavedStateViewModelFactory<AddKrewbotKnowledgeViewModel>

    /**
     * requireNotNull throws if the profile id is missing, and reading it as Number accepts either
     * an Int or a Long.
     */
    val profileId: Long = requireNotNull(savedStateHandle.get<Number>(StringKeySet.profile_id)).toLong()
    val autoInputAnswer: String? = savedStateHandle.get<String>("answer")

    private val isRegisterSuccess = MutableStateFlow(false)

    private val isSelectedOrderForm = MutableStateFlow(false)

    /**
     * StateFlow never completes, so this suspends until the caller's scope is cancelled.
     */
    suspend fun collectIsRegisterSuccess(collector: FlowCollector<Boolean>) {
        isRegisterSuccess.collect(collector)
    }

    suspend fun collectIsSelectedOrderForm(collector: FlowCollector<Boolean>) {
        isSelectedOrderForm.collect(collector)
    }

    fun isValidData(question: String, answer: String): Boolean {
        // Whitespace-only input such as "  " counts as blank.
        return question.isNotBlank() && answer.isNotBlank()
    }

    fun orderFormClick() {
        // Each call flips the value, so false becomes true and a second call turns it back to
        // false.
        isSelectedOrderForm.tryEmit(!isSelectedOrderForm.value)
    }

    fun register(question: String, answer: String) {
        launchWithLoading {
            addKrewbotKnowledgeUseCase(
                profileId,
                KrewbotKnowledgeRequest(
                    answer,
                    profileId,
                    question,
                )
            ).onSuccess {
                // Nothing here resets the flag, so it stays true once set.
                isRegisterSuccess.emit(true)
            }.onFailure {
                error.emit(it)
            }
        }
    }
}
