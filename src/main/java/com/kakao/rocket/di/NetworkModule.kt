/*
 * Builds, through Dagger, the JSON converter, the OkHttp clients and the Retrofit instances that
 * the API layers use. Qualifiers tell the clients apart. The unqualified client takes the
 * multibound interceptor set and a session authenticator. "kage_test" wraps one interceptor with
 * fixed header values, "videofarm" adds an API key header and retries 401 responses with a newer
 * token, and a bare client serves the SDK host. Each Retrofit provider pairs one client with a
 * base URL and a converter. The request interceptor stamps device, locale, time zone and version
 * headers on each call, plus a time-based check token built in the companion.
 */
package com.kakao.rocket.di

import android.text.TextUtils
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.common.collect.Sets
import com.kakao.rocket.api.RocketApiConst
import com.kakao.rocket.api.RxErrorHandlingCallAdapterFactory
import com.kakao.rocket.api.interceptor.MockServerInterceptor
import com.kakao.rocket.api.okhttp3.LoggingInterceptor
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.auth.AccessToken
import com.kakao.rocket.auth.SessionAuthenticator
import com.kakao.rocket.constant.CompositeStringKeySet
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.debug.DockingStationHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Hardware
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.util.Flavor
import com.kakao.rocket.util.MD5
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.tv.player.KakaoTVSDK
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideJson(): Json {
        // Snake-case naming maps Kotlin property names to JSON keys, so a property userId reads
        // and writes the key user_id; as a singleton this one Json is shared by every injected
        // converter.
        return RocketJson.get(namingStrategy = JsonNamingStrategy.SnakeCase)
    }

    @Provides
    @Singleton
    fun provideJsonConverterFactory(json: Json): Converter.Factory {
        // The media type is attached to request bodies that this converter serializes.
        return json.asConverterFactory("application/json; charset=UTF8".toMediaType())
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        readTimeoutSec: Long,
        mockServerInterceptor: MockServerInterceptor
    ): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            // Application interceptors run in the order they are added, so the injected set runs
            // before anything the docking station helper adds.
            for (interceptor in interceptors) {
                addInterceptor(interceptor)
            }

            // with brings the helper's extension function into scope, so it is called with this
            // builder as its receiver.
            with(DockingStationHelper) { addDockingStationInterceptors() }
            // As a network interceptor, Stetho sees each request after all application
            // interceptors have rewritten it.
            addNetworkInterceptor(StethoInterceptor())
        }

        // A pool holding zero idle connections means no connection is kept for reuse between
        // calls. CLEARTEXT next to MODERN_TLS lets the client use plain http as well as https.
        // Only HTTP/1.1 is negotiated.
        return builder.connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(readTimeoutSec, TimeUnit.SECONDS)
            .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            .connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .retryOnConnectionFailure(true)
            .authenticator(SessionAuthenticator())
            .build()
    }

    /**
     * Same connection settings as the main client, but it uses the single "kage_test" interceptor
     * instead of the multibound set, and its authenticator uses a fixed token.
     */
    @Provides
    @Named("kage_test")
    @Singleton
    fun provideOkHttpClientTest(
        @Named("kage_test") inter: Interceptor,
        readTimeoutSec: Long
    ): OkHttpClient {
        // Wrapping the one interceptor in a set lets the loop below mirror the main client's
        // setup.
        val interceptors = Sets.newHashSet(inter)
        val builder = OkHttpClient.Builder().apply {
            for (interceptor in interceptors) {
                addInterceptor(interceptor)
            }
            addNetworkInterceptor(LoggingInterceptor())
            addNetworkInterceptor(StethoInterceptor())
        }

        return builder
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(readTimeoutSec, TimeUnit.SECONDS)
            .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            .connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .retryOnConnectionFailure(true)
            .authenticator(object : Authenticator {
                // OkHttp calls this after a 401 response. Returning a request retries the call
                // with it, and returning null hands the 401 back to the caller.
                override fun authenticate(route: Route?, response: Response): Request? {
                    val accessToken = "fake_access_token"
                    Logger.d("new: $accessToken")
                    if (!TextUtils.isEmpty(accessToken)) {
                        val builder = response.request.newBuilder()
                        // Removing before adding leaves exactly one Authorization header on the
                        // retried request.
                        builder.removeHeader(StringKeySet.Authorization)
                        builder.addHeader(StringKeySet.Authorization, "${StringKeySet.Bearer} $accessToken").build()
                        return builder.build()
                    }
                    return null
                }
            })
            .build()
    }

    /**
     * Gets none of the shared interceptors. Every request gets the service key header, and 401
     * responses are retried only when a newer access token exists.
     */
    @Provides
    @Named("videofarm")
    @Singleton
    fun provideOkHttpClientForVideofarmService(
        readTimeoutSec: Long
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addNetworkInterceptor(LoggingInterceptor())
            .addNetworkInterceptor(StethoInterceptor())

        return builder
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(readTimeoutSec, TimeUnit.SECONDS)
            .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            .connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .retryOnConnectionFailure(true)
            .addInterceptor(object : Interceptor {
                // addHeader appends rather than replaces, so a key header already on the request
                // stays beside this one. The key is read from the application metadata on every
                // request.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    val request = original.newBuilder()
                        .addHeader(CompositeStringKeySet.X_DAUM_VIDEOFARM_SERVICE_USER_KEY, GlobalApplication.getInstance().getMetadata("kakaotv.apikey"))
                        .build()

                    return chain.proceed(request)
                }
            })
            .authenticator(object : Authenticator {
                override fun authenticate(route: Route?, response: Response): Request? {
                    val accessToken = AccessToken.get()
                    Logger.d("new: $accessToken")
                    // The retry happens only if a token exists and differs from the one just sent.
                    // If "Bearer a" was sent and the current token is "a", this returns null and
                    // stops. If the current token is "b", the request is retried with "Bearer b".
                    if (!TextUtils.isEmpty(accessToken) &&
                        response.request.header(StringKeySet.Authorization) != "${StringKeySet.Bearer} $accessToken") {
                        val builder = response.request.newBuilder()
                        builder.removeHeader(StringKeySet.Authorization)
                        builder.addHeader(StringKeySet.Authorization, "${StringKeySet.Bearer} $accessToken").build()
                        return builder.build()
                    }
                    return null
                }
            })
            .build()
    }

    @Provides
    @Singleton
    fun provideServiceRetrofit(factory: Converter.Factory, okHttpClient: OkHttpClient,
                               @ServiceHost serviceHost: String): Retrofit {
        // Main API Retrofit on the unqualified client; the Rx adapter factory is given the io
        // scheduler.
        return Retrofit.Builder()
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(Schedulers.io()))
            .client(okHttpClient)
            .baseUrl(serviceHost)
            .build()
    }

    @Provides
    @Named("MyStore")
    @Singleton
    fun provideMyStoreApiRetrofit(factory: Converter.Factory, okHttpClient: OkHttpClient,
                                  @ServiceHost serviceHost: String): Retrofit {
        // No call adapter factory is added, so service interfaces built from this instance can use
        // only return types that Retrofit handles on its own.
        return Retrofit.Builder()
            .addConverterFactory(factory)
            .baseUrl(serviceHost)
            .client(okHttpClient)
            .build()
    }

    /** KakaoTvApi's own client: its calls hand their headers in themselves, so no interceptor is added. */
    @Provides
    @Named("KakaoTv")
    @Singleton
    fun provideKakaoTvOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    /** KakaoTvApi's paths (/api/v1/app/...) are those of the video SDK's API host for the current phase. */
    @Provides
    @Named("KakaoTv")
    @Singleton
    fun provideKakaoTvApiRetrofit(@Named("KakaoTv") okHttpClient: OkHttpClient): Retrofit {
        // Calls the provider methods directly instead of taking injected values, so it builds its
        // own Json and converter with the same snake-case setup. The base URL is read from the SDK
        // config once, when this singleton is created.
        return Retrofit.Builder()
            .addConverterFactory(provideJsonConverterFactory(provideJson()))
            .client(okHttpClient)
            .baseUrl(KakaoTVSDK.config.phaseData.klimtHost)
            .build()
    }

    @Provides
    @Named("kage_video")
    @Singleton
    fun provideKageVideoServiceRetrofit(factory: Converter.Factory, okHttpClient: OkHttpClient,
                               @Named("kage_video") httpUrl: HttpUrl): Retrofit {
        // Shares the main client and Rx adapter but uses the injected "kage_video" HttpUrl as its
        // base.
        return Retrofit.Builder()
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(Schedulers.io()))
            .client(okHttpClient)
            .baseUrl(httpUrl)
            .build()
    }

    @Provides
    @Named("kage_video_test")
    @Singleton
    fun provideKageVideoServiceRetrofitTest(
        factory: Converter.Factory,
        @Named("kage_test") okHttpClient: OkHttpClient,
        @Named("kage_video_test") httpUrl: HttpUrl
    ): Retrofit {
        // Pairs the "kage_test" client with the "kage_video_test" base URL.
        return Retrofit.Builder()
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(Schedulers.io()))
            .client(okHttpClient)
            .baseUrl(httpUrl)
            .build()
    }

    /**
     * Not scoped, so every injection point gets its own interceptor instance.
     */
    @Provides
    fun provideRequestInterceptor(
        hardware: Hardware,
        accountPreference: AccountPreference,
        userSettingPreference: UserSettingPreference
    ): Interceptor {
        // header() replaces any value with the same name, so these values overwrite headers a
        // caller set on the request.
        return Interceptor { chain ->
            val original = chain.request()
            val builder = original.newBuilder()

            // Authorization is set only when the auth client holds a token; otherwise the request
            // goes out without it.
            if (AuthApiClient.instance.hasToken()) {
                builder.header(StringKeySet.Authorization, "${StringKeySet.Bearer} ${AccessToken.get()}")
            }

            val pushManager = AppModuleAccessor.fcmTokenManager

            // As a when expression it must cover every Flavor. For example, Beta with UUID "u1"
            // and push token "p1" gives the device header "Android-BETA:u1;gcm;p1".
            val device = when (Flavor.current) {
                Flavor.Sandbox -> "Android-SANDBOX:${hardware.getDeviceUUID()}"
                Flavor.Beta -> "Android-BETA:${hardware.getDeviceUUID()}"
                Flavor.Prod -> "Android:${hardware.getDeviceUUID()}"
            }

            // TOKEN_FOR_CHECKING_ABUSING is a computed getter, so each request carries a token for
            // the current second.
            builder.header(CompositeStringKeySet.X_kakao_Device, "$device;gcm;${pushManager.token}")
                .header("User-Agent", RocketApiConst.USER_AGENT)
                .header(StringKeySet.Accept, com.google.common.net.MediaType.JSON_UTF_8.withoutParameters().toString())
                .header(CompositeStringKeySet.Accept_Language, Locale.getDefault().language)
                .header(CompositeStringKeySet.X_kakao_TZOffset, hardware.getTimeZone().toString())
                .header(CompositeStringKeySet.X_Kakao_RocketApiVersion, "30")
                .header(CompositeStringKeySet.X_Kakao_VC, TOKEN_FOR_CHECKING_ABUSING)
                .header(CompositeStringKeySet.X_KAKAO_APPCONFIG_UID, accountPreference.appConfigUid)

            // A missing value becomes an empty string, because a header value cannot be null.
            var notificationFrom = userSettingPreference.getNotificationFrom()
            if (null == notificationFrom) {
                notificationFrom = ""
            }

            val request = builder.header(CompositeStringKeySet.X_Kakao_From, notificationFrom)
                .build()
            chain.proceed(request)
        }
    }

    @Provides
    @Named("kage_test")
    @Singleton
    fun provideRequestInterceptorTest(hardware: Hardware, accountPreference: AccountPreference): Interceptor {
        // Sends the same headers as the main interceptor, with fixed Authorization and device
        // values, and leaves out the X_Kakao_From header.
        return Interceptor { chain ->
            val original = chain.request()
            val builder = original.newBuilder()
            builder.header(StringKeySet.Authorization, "${StringKeySet.Bearer} fake_access_token")
            val device = "Android:fake_hardware_DeviceUUID"
            builder.header(CompositeStringKeySet.X_kakao_Device, "$device;gcm;fake_pushmanager_gcmtoken")
                .header("User-Agent", RocketApiConst.USER_AGENT)
                .header(StringKeySet.Accept, com.google.common.net.MediaType.JSON_UTF_8.withoutParameters().toString())
                .header(CompositeStringKeySet.Accept_Language, Locale.getDefault().language)
                .header(CompositeStringKeySet.X_kakao_TZOffset, hardware.getTimeZone().toString())
                .header(CompositeStringKeySet.X_Kakao_RocketApiVersion, "30")
                .header(CompositeStringKeySet.X_Kakao_VC, TOKEN_FOR_CHECKING_ABUSING)
                .header(CompositeStringKeySet.X_KAKAO_APPCONFIG_UID, accountPreference.appConfigUid)

            val request = builder.build()
            chain.proceed(request)
        }
    }

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    companion object {

        private const val DELIMITER = "|"
        private const val VS_VERSION = "001"
        private const val SECRET = "YOUR_SECRET"

        // The token is the Unix seconds, then VS_VERSION, then "|", then characters picked from a
        // double hash. For unixTime 1000 it starts "1000001|", and the hash input is "1000001"
        // followed by SECRET; that hash is then hashed again.
        val TOKEN_FOR_CHECKING_ABUSING: String
            get() {
                // Whole seconds, so two requests in the same second carry the same token.
                val unixTime = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

                val buffer = StringBuffer()
                buffer.append(unixTime)
                buffer.append(VS_VERSION)
                buffer.append(DELIMITER)

                val salted = unixTime.toString() + VS_VERSION + SECRET
                val md5 = MD5.toMD5StringUsingString(salted)
                val md5Twice = MD5.toMD5StringUsingString(md5)

                // Take every fourth character of the hash, starting at index 3.
                val length = md5Twice.length
                // For a 32-character hash, this picks indices 3, 7 and so on up to 31, eight
                // characters in all.
                var i = 3
                while (i < length) {
                    buffer.append(md5Twice[i])
                    i += 4
                }
                return buffer.toString()
            }
    }
}
