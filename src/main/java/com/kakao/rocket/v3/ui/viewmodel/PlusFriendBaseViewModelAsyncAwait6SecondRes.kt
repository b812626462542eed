/*
 * Calls setParam with param on second, then suspends on execute and returns its result.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered

suspend fun asyncAwait6SecondRes(second: PlusFriendApiDeffered<*>, param: PlusFriendApiDeffered.Param) =
    second.setParam(param).execute()
