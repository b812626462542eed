/*
 * Holds an account's user and invitation count; count defaults to -1.
 */
package com.kakao.rocket.account.model

import com.kakao.rocket.model.User

data class AccountStateModel(
    val userInfo: User = User(),
    val invitationCount: Int = -1
)
