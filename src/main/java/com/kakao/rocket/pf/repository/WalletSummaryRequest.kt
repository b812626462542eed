/*
 * Invoking it calls repository.api.getProfileWalletSummaryByResponse, a suspend call, with the
 * constructor's profileId.
 */
package com.kakao.rocket.pf.repository

internal class WalletSummaryRequest(private val repository: MessageSenderRepository, private val profileId: Long) {

    suspend operator fun invoke() = repository.api.getProfileWalletSummaryByResponse(profileId)
}
