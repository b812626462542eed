/*
 * OkHttp Authenticator that answers an authentication challenge by retrying the request with a
 * newer access token. Under a lock shared by all instances, it first checks whether another call
 * already replaced the token the failed request carried. If not, it force-refreshes through
 * LoginManager with a five-second timeout and checks again. It returns null, ending the retry,
 * when the token is still unchanged or the refresh throws.
 */
package com.kakao.rocket.auth

import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.CrashReporter
import com.kakao.sdk.auth.AuthApiClient
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class SessionAuthenticator
@JvmOverloads
constructor(private val authKey: String = StringKeySet.Bearer) : Authenticator {
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        val resourceUrl = response.request.url

        Logger.d("response : $resourceUrl, start authenticate")

        // The companion lock serialises concurrent challenges so they don't refresh in parallel; a
        // waiter usually finds the new token in the first check.
        synchronized(lock) {
            if (alreadyRefreshTokened(response)) {
                return reBuildWithReplaceToken(response)
            }

            try {
                val token = LoginManager.getAccessToken(true)
                    .timeout(5, TimeUnit.SECONDS)
                    .blockingGet()
                Logger.d("end authenticate : " + (token?.let { ", token refreshed" }))
                // 토큰이 업데이트 되지 않았으면 null 리턴
                if (alreadyRefreshTokened(response)) {
                    return reBuildWithReplaceToken(response)
                }
            } catch (e: Exception) {
                Logger.d(e)
                CrashReporter.report(e)
            }
            return null
        }
    }

    private fun alreadyRefreshTokened(response: Response): Boolean {
        val requestedToken = getRequstedToken(response)
        // True only when a token is held and it differs from the one the failed request sent,
        // meaning a newer token exists.
        return AuthApiClient.instance.hasToken() && AccessToken.get() != requestedToken
    }

    private fun getRequstedToken(response: Response): String {
        val requestUserToken = response.request.header(StringKeySet.Authorization)
        if (requestUserToken != null && requestUserToken.isNotEmpty()) {
            // Strips the scheme prefix, e.g. with authKey X the header "X abc" becomes "abc", for
            // comparison with the stored token.
            return requestUserToken.replace(authKey + " ", "")
        }
        return ""
    }

    // Copies the failed request with its Authorization header replaced by authKey plus the current
    // stored token.
    private fun reBuildWithReplaceToken(response: Response): Request = response.request.newBuilder().run {
        removeHeader(StringKeySet.Authorization)
        addHeader(StringKeySet.Authorization, "$authKey ${AccessToken.get()}").build()
        build()
    }

    companion object {
        private val lock = Any()
    }
}
