package com.kakao.rocket.ui.picker.service

import android.os.Handler
import android.os.Looper
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.debug.DebugPreferences
import com.kakao.rocket.ui.picker.sticker.StickerSetResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.GET

interface StickerSetService {
    @GET("list.json")
    fun getStickerList(): Call<StickerSetResponse>

    companion object {
        // Read once, when the companion is first used. The trailing slash is needed so that
        // list.json resolves under camera_sticker/ and does not replace it. A local backend
        // (DebugPreferences.LOCAL_BACKEND_URL) takes the sticker host's place.
        private val BASE_URL = "${DebugPreferences.localBackendUrl.ifEmpty { "https://${PhaseConfig.STICKER_API_HOST}/" }}android/camera_sticker/"

        private fun provideOkHttpClient(): OkHttpClient {
            val httpClientBuilder = OkHttpClient.Builder()
            // Every request carries header A as android/<version>/<lang>, here android/9.9.0/ko.
            httpClientBuilder.addInterceptor { chain ->
                val appVer = "9.9.0"
                val lang = "ko"
                val request = chain.request().newBuilder()
                    .addHeader("A", "android/$appVer/$lang").build()
                chain.proceed(request)
            }
            return httpClientBuilder.build()
        }

        // Each call builds a new OkHttpClient and Retrofit instance. The converter parses
        // application/json bodies into StickerSetResponse; answers are handed to the main thread
        // (the picker's callers touch their views).
        fun create(): StickerSetService {
            val json = RocketJson.get()

            val retrofit = Retrofit.Builder().baseUrl(BASE_URL)
                .client(provideOkHttpClient()).addConverterFactory(
                    json.asConverterFactory("application/json".toMediaType())
                ).callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()

            return retrofit.create(StickerSetService::class.java)
        }
    }
}
