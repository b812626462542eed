/*
 * Builds a MessageCpmsRequest for the profile inside PlusFriendApiResult.create and returns what
 * executing that wrapped result gives.
 */
package com.kakao.rocket.pf.repository

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal class MessageCpmsLoader(private val repository: MessageSenderRepository, private val profileId: Long) {

    suspend fun execute() = PlusFriendApiResult.create {
        MessageCpmsRequest(repository, profileId)()
    }.execute()
}
