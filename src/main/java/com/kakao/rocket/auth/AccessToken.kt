/*
 * Reads the SDK's stored access token, falling back to an empty string.
 */
package com.kakao.rocket.auth

import com.kakao.sdk.auth.TokenManager

object AccessToken {

    fun get() = TokenManager.instance.getToken()?.accessToken ?: ""
}
