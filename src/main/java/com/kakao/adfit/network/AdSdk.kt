package com.kakao.adfit.network

import android.content.Context
import com.kakao.adfit.d.AdRequestClient
import okhttp3.CacheControl
import okhttp3.OkHttpClient

/**
 * The SDK's shared HTTP side: one client for every request, and requests that never come from a
 * cache.
 */
internal class AdSdk private constructor(val context: Context) {

    fun httpClient(): OkHttpClient = AdRequestClient.httpClient

    companion object {
        @Volatile
        private var instance: AdSdk? = null

        fun getInstance(context: Context): AdSdk {
            return instance ?: synchronized(this) {
                instance ?: AdSdk(context.applicationContext ?: context).also { instance = it }
            }
        }

        /**
         * Reports and ad requests go to the network every time and are not stored.
         */
        fun cacheControl(): CacheControl = CacheControl.Builder().noCache().noStore().build()
    }
}
