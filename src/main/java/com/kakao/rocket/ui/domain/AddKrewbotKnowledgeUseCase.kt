/*
 * Registers a knowledge entry for a profile by handing the request straight to the injected AI
 * repository.
 */
package com.kakao.rocket.ui.domain

import com.kakao.rocket.model.KrewbotKnowledgeRequest
import com.kakao.rocket.ui.data.AiRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class AddKrewbotKnowledgeUseCase @Inject constructor(
    private val repository: AiRepository
) {
    /**
     * Callable as useCase(profileId, request); the repository's Result comes back unchanged.
     */
    suspend operator fun invoke(profileId: Long, knowledge: KrewbotKnowledgeRequest): Result<Any> = repository.registerKrewbotKnowledge(profileId, knowledge)
}
