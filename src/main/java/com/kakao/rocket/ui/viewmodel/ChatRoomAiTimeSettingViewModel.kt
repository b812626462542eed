/*
 * Saves the AI response mode picked for a profile through the use case and reports the outcome as
 * flows. The screen changes selectedMode, calls register, and collects the saved consult; failures
 * go to the inherited error flow instead.
 */
package com.kakao.rocket.ui.viewmodel

import com.kakao.rocket.chat.AiResponseMode
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.ui.domain.ChatRoomAiTimeSettingUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ChatRoomAiTimeSettingViewModel @AssistedInject constructor(
    @Assisted val profileId: Long,
    @Assisted val initialMode: AiResponseMode,
    private val chatRoomAiTimeSettingUseCase: ChatRoomAiTimeSettingUseCase,
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(profileId: Long, initialMode: AiResponseMode): ChatRoomAiTimeSettingViewModel
    }

    var selectedMode: AiResponseMode = initialMode

    /**
     * Starts as null, so collectors see null until a save succeeds; StateFlow does not re-deliver
     * a value equal to the current one.
     */
    private val savedProfileConsult = MutableStateFlow<PfProfileConsult?>(null)

    /**
     * Returns Nothing because collecting a StateFlow never completes and ends only through
     * cancellation.
     */
    suspend fun collectSavedProfileConsult(collector: FlowCollector<PfProfileConsult?>): Nothing =
        savedProfileConsult.collect(collector)

    fun register() =
        launchWithLoading {
            // selectedMode is read when the launched block runs, so changes made after that point
            // do not alter this request.
            chatRoomAiTimeSettingUseCase(profileId, selectedMode)
                .onSuccess { savedProfileConsult.emit(it) }
                .onFailure { error.emit(it) }
        }
}
