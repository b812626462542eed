/*
 * Groups fixed string settings: client id, grant type, app id and API key.
 */
package com.kakao.rocket.kakaotv

object KakaoTvConfig {

    val clientId: String = "YOUR_CLIENT_ID"

    const val GRANT_TYPE = "kakao_app_token"
    const val APP_ID = "YOUR_APP_ID"
    const val API_KEY = "YOUR_API_KEY"
}
