/*
 * Builds a PlusFriendApiResult from the manager list response call and returns what execute
 * yields.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.model.Manager
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

suspend fun ChatRoomActivity.requestManagerList(): PlusFriendApiResult<List<Manager>> {
    return PlusFriendApiResult.create {
        requestManagerListResponse()
    }.execute()
}
