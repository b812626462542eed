/*
 * Invoking it calls repository.api.getProfileMessageTargetCountries, a suspend call, with the
 * constructor's profileId.
 */
package com.kakao.rocket.pf.repository

internal class TargetCountriesRequest(
        private val repository: MessageSenderRepository,
        private val profileId: Long
) {
    suspend operator fun invoke() = repository.api.getProfileMessageTargetCountries(profileId)
}
