// Stand-in for the login SDK's com.kakao.sdk.auth.AuthApiClient (not served by any registry here): answers
// whether a token is held and renews the access token of the sign-in stand-in (see UserApiClient).
package com.kakao.sdk.auth;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.user.UserApiClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class AuthApiClient {
    public static final AuthApiClient instance = new AuthApiClient();

    public static AuthApiClient getInstance() {
        return instance;
    }

    public boolean hasToken() {
        return TokenManager.instance.getToken() != null;
    }

    /**
     * Issues a new access token for the stored refresh token; without a token, or with an expired refresh
     * token, the callback gets an AuthError (401) and the stored token is dropped.
     */
    public void refreshToken(Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        OAuthToken old = TokenManager.instance.getToken();
        if (old == null || old.getRefreshTokenExpiresAt().getTime() <= System.currentTimeMillis()) {
            TokenManager.instance.clear();
            callback.invoke(null, new AuthError(401, "invalid_grant"));
            return;
        }
        OAuthToken renewed = UserApiClient.issue(old.getRefreshToken(), old.getRefreshTokenExpiresAt());
        TokenManager.instance.setToken(renewed);
        callback.invoke(renewed, null);
    }
}
