/*
 * Adds knowledge text to a profile's AI manager by handing the profile id and contents to the AI
 * repository and returning its Result unchanged.
 */
package com.kakao.rocket.ui.domain

import com.kakao.rocket.ui.data.AiRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class AddAiManagerKnowledgeUseCase @Inject constructor(private val repository: AiRepository) {
    suspend operator fun invoke(
        profileId: Long,
        contents: String
    ): Result<Unit> {
        return repository.addAiManagerKnowledge(profileId, contents)
    }
}
