/*
 * Wires the video upload service. A Retrofit qualified "kage_video" creates an unqualified
 * KageVideoService that both KageUploader and its wrapper receive. A base URL and a 100-second
 * timeout are also provided under that name. A separate "kage_video_test" set of bindings points a
 * second service at a local port.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.Host
import com.kakao.rocket.api.KageApi.KageVideoService
import com.kakao.rocket.debug.DebugPreferences
import com.kakao.rocket.service.KageUploader
import com.kakao.rocket.service.KageUploaderWrapper
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit

@Module
class KageApiModule {

    @Provides
    fun provideKageVideoService(@Named("kage_video") retrofit: Retrofit): KageVideoService {
        // This provider is unscoped, so each injection gets a fresh service proxy, while the
        // singleton KageUploader keeps the one it was built with.
        return retrofit.create(KageVideoService::class.java)
    }

    /**
     * The wrapper is given the unqualified service as well.
     * KageUploader gets the unqualified "kage_video" one.
     */
    @Provides
    fun provideKageUploaderWrapper(kageVideoService: KageVideoService): KageUploaderWrapper {
        return KageUploaderWrapper(kageVideoService)
    }

    @Provides
    @Singleton
    fun provideKageUploader(kageVideoService: KageVideoService): KageUploader {
        return KageUploader(kageVideoService)
    }

    @Provides
    @Named("kage_video")
    fun provideKageVideoServiceBaseUrl(): HttpUrl {
        // A non-empty local backend URL wins; otherwise the value of the Host annotation on
        // KageVideoService is used. If neither gives a value, the !! throws NullPointerException
        // when this is injected.
        val host = DebugPreferences.localBackendUrl.ifEmpty { null }
            ?: KageVideoService::class.java.getAnnotation(Host::class.java)?.value
        return host?.toHttpUrl()!!
    }

    @Provides
    @Named("kage_video")
    fun provideKageVideoTimeoutSec(): Long = 100

    @Provides
    @Named("kage_video_test")
    fun provideKageVideoServiceTest(@Named("kage_video_test") retrofit: Retrofit): KageVideoService {
        return retrofit.create(KageVideoService::class.java)
    }

    @Provides
    @Named("kage_video_test")
    fun provideKageVideoServiceBaseUrlTest(): HttpUrl {
        return "http://localhost:9282".toHttpUrl()
    }
}
