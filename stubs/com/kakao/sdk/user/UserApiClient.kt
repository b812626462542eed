// Stand-in for the login SDK's com.kakao.sdk.user.UserApiClient (not served by any registry here): a plain
// local sign-in. Logging in (with the talk app or an account, both the same here) issues a new token pair
// and keeps it in TokenManager; there are no keys and no server.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.user.model.AccessTokenInfo
import java.util.Date
import java.util.UUID

class UserApiClient {

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    private fun login(callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val token = issue(UUID.randomUUID().toString(), Date(System.currentTimeMillis() + REFRESH_TOKEN_LIFETIME_MS))
        TokenManager.instance.setToken(token)
        callback(token, null)
    }

    /** Information on the held access token; an AuthError (401) without a token or after it expired. */
    fun accessTokenInfo(callback: (tokenInfo: AccessTokenInfo?, error: Throwable?) -> Unit) {
        val token = TokenManager.instance.getToken()
        val now = System.currentTimeMillis()
        if (token == null || token.accessTokenExpiresAt.time <= now) {
            callback(null, AuthError(401, "invalid_token"))
        } else {
            callback(AccessTokenInfo(null, (token.accessTokenExpiresAt.time - now) / 1000), null)
        }
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        TokenManager.instance.clear()
        callback(null)
    }

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }

        const val ACCESS_TOKEN_LIFETIME_MS = 12L * 60 * 60 * 1000
        const val REFRESH_TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000

        /** A new access token for the given refresh token. */
        @JvmStatic
        fun issue(refreshToken: String, refreshTokenExpiresAt: Date): OAuthToken = OAuthToken(
            accessToken = UUID.randomUUID().toString(),
            accessTokenExpiresAt = Date(System.currentTimeMillis() + ACCESS_TOKEN_LIFETIME_MS),
            refreshToken = refreshToken,
            refreshTokenExpiresAt = refreshTokenExpiresAt,
        )
    }
}
