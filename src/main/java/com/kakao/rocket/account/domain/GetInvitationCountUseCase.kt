/*
 * Forwards to UserRepository and returns its Result-wrapped invitation list unchanged; no count is
 * computed here.
 */
package com.kakao.rocket.account.domain

import com.kakao.rocket.account.data.UserRepository
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetInvitationCountUseCase @Inject constructor(
    private val repository: UserRepository
) {
    suspend operator fun invoke(): Result<List<Invitation>> =
        repository.getInvitationCount()
}
