// Stand-in for the login SDK's com.kakao.sdk.user.model.AccessTokenInfo (not served by any registry here).
package com.kakao.sdk.user.model

data class AccessTokenInfo(val id: Long?, val expiresIn: Long, val appId: Int = 0)
