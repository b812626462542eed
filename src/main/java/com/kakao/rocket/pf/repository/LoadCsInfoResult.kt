/*
 * Loads CsInfo for a profile: the api call is wrapped by PlusFriendApiResult.create, then run
 * through execute.
 */
package com.kakao.rocket.pf.repository

import com.kakao.rocket.model.CsInfo
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

suspend fun MessageSenderRepository.loadCsInfoResult(profileId: Long): PlusFriendApiResult<CsInfo> {
    return PlusFriendApiResult.create {
        api.getCsInfo(profileId)
    }.execute()
}
