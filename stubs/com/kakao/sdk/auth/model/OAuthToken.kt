// Stand-in for the login SDK's com.kakao.sdk.auth.model.OAuthToken (the login SDK is not served by any
// registry here): the token pair that the sign-in stand-in issues.
package com.kakao.sdk.auth.model

import java.util.Date

data class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date,
    val refreshToken: String,
    val refreshTokenExpiresAt: Date,
    val scopes: List<String>? = null,
)
