/*
 * Calls setParam with param on first, then suspends on execute of what that returns.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered

suspend fun asyncAwait4FirstRes(first: PlusFriendApiDeffered<*>, param: PlusFriendApiDeffered.Param) =
    first.setParam(param).execute()
