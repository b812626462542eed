/*
 * Invoking it calls repository.api.getProfileMessageCpms with the profileId given at construction.
 */
package com.kakao.rocket.pf.repository

internal class MessageCpmsRequest(private val repository: MessageSenderRepository, private val profileId: Long) {

    suspend operator fun invoke() = repository.api.getProfileMessageCpms(profileId)
}
