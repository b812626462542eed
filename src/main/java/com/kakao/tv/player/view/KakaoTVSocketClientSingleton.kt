/*
 * Holds one shared OkHttp client, built with default settings, for the player's web socket.
 */
package com.kakao.tv.player.view

import okhttp3.OkHttpClient

internal object KakaoTVSocketClientSingleton {
    val instance: OkHttpClient = OkHttpClient.Builder()
        .build()
}
