// Stand-in for the login SDK's com.kakao.sdk.common.model.AuthError (not served by any registry here): a
// failed sign-in or token request, with the HTTP-like status code.
package com.kakao.sdk.common.model

class AuthError(val statusCode: Int, val reason: String) : Exception("$statusCode $reason")
