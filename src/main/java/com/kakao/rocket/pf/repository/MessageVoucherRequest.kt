/*
 * Invoking it calls repository.api.getMessageVoucher with the profileId given at construction.
 */
package com.kakao.rocket.pf.repository

internal class MessageVoucherRequest(private val repository: MessageSenderRepository, private val profileId: Long) {

    suspend operator fun invoke() = repository.api.getMessageVoucher(profileId)
}
