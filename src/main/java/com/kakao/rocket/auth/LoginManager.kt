/*
 * Wraps the SDK's callback-based login and token lookups in RxJava Singles. open runs a Kakao Talk
 * or Kakao account login and emits the token and error together as a success value instead of
 * failing the Single. getAccessToken may first validate or refresh the token through
 * accessTokenInfo, then reads the stored token, failing the Single if either step errors.
 */
package com.kakao.rocket.auth

import android.app.Activity
import com.kakao.rocket.exceptions.AccessTokenAcquireException
import com.kakao.rocket.exceptions.OAuthTokenNotExistsException
import com.kakao.rocket.ui.layout.AuthType
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LoginManager {

    /**
     * Subscription runs on the io scheduler and the resulting pair is delivered on the main
     * thread; callers must check both halves, since an error never fails this Single.
     */
    fun open(authType: AuthType, activity: Activity): Single<Pair<OAuthToken?, Throwable?>> =
        Single.create<Pair<OAuthToken?, Throwable?>> { emitter ->
            when (authType) {
                AuthType.KAKAO_TALK -> UserApiClient.instance.loginWithKakaoTalk(activity) { token, error ->
                    emitter.onSuccess(Pair(token, error))
                }
                AuthType.KAKAO_ACCOUNT -> UserApiClient.instance.loginWithKakaoAccount(activity) { token, error ->
                    emitter.onSuccess(Pair(token, error))
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Succeeds with the token TokenManager currently holds, or fails with
     * OAuthTokenNotExistsException; tryOnError does not throw if the Single was already disposed.
     */
    private fun acquireAccessToken(emitter: SingleEmitter<OAuthToken>) {
        TokenManager.instance.getToken()?.let {
            emitter.onSuccess(it)
        } ?: run {
            emitter.tryOnError(OAuthTokenNotExistsException())
        }
    }

    fun getAccessToken(isForceRefresh: Boolean): Single<OAuthToken> = Single.create<OAuthToken> { emitter ->
        if (isForceRefresh || !AuthApiClient.instance.hasToken()) {
            // Taken when a refresh is forced or no token is held; an error here becomes
            // AccessTokenAcquireException, otherwise the stored token is read afterwards.
            UserApiClient.instance.accessTokenInfo { _, error ->
                if (error != null)
                    emitter.tryOnError(AccessTokenAcquireException(error))
                else
                    acquireAccessToken(emitter)
            }
            return@create
        } else {
            acquireAccessToken(emitter)
        }
    }.subscribeOn(Schedulers.io())
}
