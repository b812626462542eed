/*
 * Calls setParam with param on first, then suspends on execute and returns its result.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered

suspend fun asyncAwait6FirstRes(first: PlusFriendApiDeffered<*>, param: PlusFriendApiDeffered.Param) =
    first.setParam(param).execute()
