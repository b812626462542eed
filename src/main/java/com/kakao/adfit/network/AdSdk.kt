package com.kakao.adfit.network

import android.content.Context
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.nativead.ImageContainer
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * The SDK's shared HTTP side: one client for every request, and requests that never come from a
 * cache.
 */
internal class AdSdk private constructor(val context: Context) {

    fun httpClient(): OkHttpClient = AdRequestClient.httpClient

    /**
     * The ad images, shared by every view of the SDK.
     */
    val imageCache: ImageContainer by lazy { ImageContainer(context) }

    /**
     * Sends the given tracking URLs with the request the provider makes; the listener hears whether
     * every one was answered.
     */
    fun enqueue(urls: List<String>, provider: ClickRequest.Provider, listener: ((Boolean) -> Unit)?) {
        var remaining = urls.size
        var allSent = true
        if (remaining == 0) {
            listener?.invoke(true)
            return
        }
        for (url in urls) {
            val request = try {
                Request.Builder().url(url).cacheControl(cacheControl()).get().build()
            } catch (e: IllegalArgumentException) {
                Logger.warn("Invalid tracking url: $url")
                synchronized(this) {
                    allSent = false
                    if (--remaining == 0) listener?.invoke(allSent)
                }
                continue
            }
            httpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.warn("Failed to send tracking: $e")
                    synchronized(this@AdSdk) {
                        allSent = false
                        if (--remaining == 0) listener?.invoke(allSent)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                    synchronized(this@AdSdk) {
                        if (--remaining == 0) listener?.invoke(allSent)
                    }
                }
            })
        }
    }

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
