/*
 * Contract for handling API failures: accepting pending deferred API calls, receiving errors, and
 * reacting when a redirection error popup is cancelled.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

interface PlusFriendErrorHandler {
    fun addPendingApi(apiDeffered: PlusFriendApiDeffered<*>)
    fun onError(error: PlusFriendApiResult.Error)
    fun onCancelRedirectionErrorPopup()
}
