/*
 * Holds the client id, grant type, app id and API key constants.
 */
package com.kakao.rocket.kakaotv

object KampConfig {
    val clientId = "YOUR_CLIENT_ID"
    const val GRANT_TYPE = "kakao_app_token"
    const val APP_ID = "YOUR_APP_ID"
    const val API_KEY = "YOUR_API_KEY"
}
