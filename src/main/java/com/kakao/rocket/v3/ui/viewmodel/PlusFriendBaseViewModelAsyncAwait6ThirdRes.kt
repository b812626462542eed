/*
 * Calls setParam with param on third, then suspends on execute of what that returns.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered

suspend fun asyncAwait6ThirdRes(third: PlusFriendApiDeffered<*>, param: PlusFriendApiDeffered.Param) =
    third.setParam(param).execute()
