/*
 * Calls setParam with param on fourth, then suspends on execute of what that returns.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered

suspend fun asyncAwait6FourthRes(fourth: PlusFriendApiDeffered<*>, param: PlusFriendApiDeffered.Param) =
    fourth.setParam(param).execute()
