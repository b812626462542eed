/*
 * Builds the HTTP stack for the BizGateway API: a request interceptor goes into a named
 * interceptor set, the OkHttp client adds that set plus its own connection settings, and Retrofit
 * pairs that client with a converter factory built on the shared Json. Services created from this
 * Retrofit get every header and connection rule set here.
 */
package com.kakao.rocket.di

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.common.net.MediaType
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.api.interceptor.MockServerInterceptor
import com.kakao.rocket.auth.AccessToken
import com.kakao.rocket.auth.SessionAuthenticator
import com.kakao.rocket.constant.CompositeStringKeySet
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.debug.DockingStationHelper
import com.kakao.rocket.model.Hardware
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.push.fcm.FcmTokenManager
import com.kakao.rocket.util.Flavor
import com.kakao.rocket.v4.data.converter.BizGatewayDataWrapperConverterFactory
import com.kakao.sdk.auth.AuthApiClient
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Every provider carries the "BizGateway" qualifier, so these bindings are only injected where
 * that name is requested.
 */
@Module
class BizGatewayNetworkModule {

    /**
     * Runs on every request of the BizGateway client, and header() replaces any value already set
     * under the same name. The device header starts with a prefix chosen by flavor: with Beta,
     * device UUID "u1" and push token "t1" it reads "Android-BETA:u1;gcm;t1". Accept is the JSON
     * type with its charset parameter stripped. Accept-Language carries only the language code,
     * with no region. A null notificationFrom is still sent, as an empty header.
     */
    @Named("BizGateway")
    @Provides
    @IntoSet
    @Singleton
    fun provideBizGatewayRequestInterceptor(
        hardware: Hardware,
        accountPreference: AccountPreference,
        fcmTokenManager: FcmTokenManager,
        userSettingPreference: UserSettingPreference
    ): Interceptor = Interceptor { chain ->
        chain.request()
            .newBuilder()
            .apply {
                // With no stored SDK token the Authorization header is left out entirely rather
                // than sent empty.
                if (AuthApiClient.instance.hasToken()) {
                    // The value is the Bearer constant, one space, then the access token, read
                    // again for each request.
                    header(StringKeySet.Authorization, StringKeySet.Bearer + " " + AccessToken.get())
                }
            }.header(
                name = CompositeStringKeySet.X_kakao_Device,
                value = "${
                    when (Flavor.current) {
                        Flavor.Prod -> "Android"
                        Flavor.Beta -> "Android-BETA"
                        Flavor.Sandbox -> "Android-SANDBOX"
                    }
                }:" + hardware.deviceUUID + ";gcm;${fcmTokenManager.token}"
            ).header("User-Agent", BizGatewayApiConst.USER_AGENT)
            .header(StringKeySet.Accept, MediaType.JSON_UTF_8.withoutParameters().toString())
            .header(
                name = CompositeStringKeySet.Accept_Language,
                value = Locale.getDefault().language
            )
            .header(
                name = CompositeStringKeySet.X_kakao_TZOffset,
                value = hardware.getTimeZone().toString()
            ).header(
                name = CompositeStringKeySet.X_Kakao_RocketApiVersion,
                value = "25"
            ).header(
                name = CompositeStringKeySet.X_Kakao_VC,
                value = NetworkModule.TOKEN_FOR_CHECKING_ABUSING
            ).header(
                name = CompositeStringKeySet.X_KAKAO_APPCONFIG_UID,
                value = accountPreference.appConfigUid
            ).header(
                name = CompositeStringKeySet.X_Kakao_From,
                value = userSettingPreference.notificationFrom ?: ""
            ).header("From", "app")
            .build()
            .run(chain::proceed)
    }

    @Named("BizGateway")
    @Provides
    @Singleton
    fun provideBizGatewayDataWrapperConverterFactory(): Converter.Factory {
        // Decodes with the Json held in BIZ_GATEWAY_JSON.
        return BizGatewayDataWrapperConverterFactory.create(json = BIZ_GATEWAY_JSON)
    }

    /**
     * Only the data-wrapper converter is registered, so every response of these services passes
     * through it; the base URL comes from PhaseConfig.BIZ_GATEWAY_HOST, not from the ServiceHost
     * binding.
     */
    @Named("BizGateway")
    @Provides
    @Singleton
    fun provideBizGatewayApiRetrofit(
        @Named("BizGateway") converterFactory: Converter.Factory,
        @Named("BizGateway") okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .addConverterFactory(converterFactory)
        .baseUrl(PhaseConfig.BIZ_GATEWAY_HOST)
        .client(okHttpClient)
        .build()

    /**
     * The read timeout comes from an injected unqualified Long, while the connect timeout is fixed
     * at 8 seconds.
     */
    @Named("BizGateway")
    @Provides
    @Singleton
    fun provideBizGatewayOkHttpClient(
        @Named("BizGateway") interceptors: Set<@JvmSuppressWildcards Interceptor>,
        readTimeoutSec: Long,
        mockServerInterceptor: MockServerInterceptor
    ): OkHttpClient {
        // Set interceptors are added in iteration order, before the docking-station ones, and
        // Stetho runs as a network interceptor, so it sees the final request. The pool keeps zero
        // idle connections, so calls do not reuse connections; only HTTP/1.1 is used, both TLS and
        // cleartext URLs are allowed, and SessionAuthenticator is consulted on 401 responses.
        return OkHttpClient.Builder()
            .run { interceptors.fold(this) { builder, interceptor -> builder.addInterceptor(interceptor) } }
            .also { with(DockingStationHelper) { it.addDockingStationInterceptors() } }
            .addNetworkInterceptor(StethoInterceptor())
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(readTimeoutSec, TimeUnit.SECONDS)
            .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            .connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .retryOnConnectionFailure(true)
            .authenticator(SessionAuthenticator())
            .build()
    }
}
