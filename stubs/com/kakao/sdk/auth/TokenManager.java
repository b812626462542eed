// Stand-in for the login SDK's com.kakao.sdk.auth.TokenManager (not served by any registry here): keeps the
// signed-in token in memory for the process.
package com.kakao.sdk.auth;

import com.kakao.sdk.auth.model.OAuthToken;

public class TokenManager {
    public static final TokenManager instance = new TokenManager();

    private volatile OAuthToken token;

    public static TokenManager getInstance() {
        return instance;
    }

    public OAuthToken getToken() {
        return token;
    }

    public void setToken(OAuthToken token) {
        this.token = token;
    }

    public void clear() {
        token = null;
    }
}
