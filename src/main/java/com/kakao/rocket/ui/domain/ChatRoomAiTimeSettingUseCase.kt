/*
 * Changes a profile's AI response mode by sending only the mode's key, wrapped in a
 * ProfileConsultAiMode, through the repository's suspend patch call, and returns the updated
 * consult settings as a Result.
 */
package com.kakao.rocket.ui.domain

import com.kakao.rocket.chat.AiResponseMode
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.ProfileConsultAiMode
import com.kakao.rocket.ui.data.AiRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class ChatRoomAiTimeSettingUseCase @Inject constructor(
    private val repository: AiRepository
) {
    suspend operator fun invoke(
        profileId: Long,
        aiMode: AiResponseMode
    ): Result<PfProfileConsult> {
        return repository.patchChatsConsultBySuspend(profileId, ProfileConsultAiMode(aiMode.key))
    }
}
