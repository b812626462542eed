package com.kakao.rocket.v3.domain.repository

/**
 * With checkBody false, a Success whose body is null still counts as success.
 */
fun PlusFriendApiResult<*>.isSuccess(checkBody: Boolean = true): Boolean {
    return this is PlusFriendApiResult.Success && (!checkBody || this.body != null)
}
