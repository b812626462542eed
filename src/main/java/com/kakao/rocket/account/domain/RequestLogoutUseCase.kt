/*
 * Invokable use case forwarding to UserRepository.requestLogout; success carries Unit and failures
 * arrive as Result.Fail.
 */
package com.kakao.rocket.account.domain

import com.kakao.rocket.account.data.UserRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class RequestLogoutUseCase @Inject constructor(
    private val repository: UserRepository
) {
    suspend operator fun invoke(): Result<Unit> =
        repository.requestLogout()
}
