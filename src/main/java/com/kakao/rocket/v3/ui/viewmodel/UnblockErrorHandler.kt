package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

/**
 * Passes every error's message to onError, with no status or code check.
 */
class UnblockErrorHandler(private val onError: (String) -> Unit) {
    suspend operator fun invoke(e: PlusFriendApiResult.Error) {
        onError(e.message())
    }
}
