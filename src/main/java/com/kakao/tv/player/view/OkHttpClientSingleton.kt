/*
 * Holds one shared OkHttpClient built with the default builder settings.
 */
package com.kakao.tv.player.view

import okhttp3.OkHttpClient

object OkHttpClientSingleton {
    val instance: OkHttpClient = OkHttpClient.Builder().build()
}
