/*
 * Binds the network API interfaces, each created by Retrofit from its own named Retrofit instance,
 * plus a timeout value and a request interceptor.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.api.KakaoTvApi
import com.kakao.rocket.api.MyStoreApi
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.api.VideofarmService
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
class ApiModule {

    /**
     * Unqualified, so every injection of a plain Long in this graph receives 20.
     */
    @Provides
    @Singleton
    fun provideServiceTimeoutSec(): Long = 20L

    @Provides
    @Singleton
    fun provideVideofarmService(@Named("videofarm") okHttpClient: OkHttpClient): VideofarmService =
        VideofarmService(okHttpClient)

    @Provides
    @IntoSet
    fun provideServiceInterceptors(
        requestInterceptor: Interceptor
    ): Interceptor = requestInterceptor

    @Provides
    @Singleton
    fun provideRocketApi(retrofit: Retrofit): RocketApi = retrofit.create(RocketApi::class.java)

    @Provides
    @Singleton
    fun provideMyStoreApi(@Named("MyStore") retrofit: Retrofit): MyStoreApi =
        retrofit.create(MyStoreApi::class.java)

    @Provides
    @Singleton
    fun provideBizGatewayApi(@Named("BizGateway") retrofit: Retrofit): BizGatewayApi =
        retrofit.create(BizGatewayApi::class.java)

    @Provides
    @Singleton
    fun provideKakaoTvApi(@Named("KakaoTv") retrofit: Retrofit): KakaoTvApi = retrofit.create(KakaoTvApi::class.java)
}
