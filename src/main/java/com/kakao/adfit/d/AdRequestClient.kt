package com.kakao.adfit.d

import android.content.Context
import android.util.SparseArray
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * What a loader sends with each request: the ad unit, its parameters and the test flag. Also holds
 * the loader's tags.
 */
internal class AdRequestClient(context: Context) {
    val context: Context = context.applicationContext ?: context

    private var adUnitId: String? = null
    private var isActiveProvider: (() -> Boolean)? = null
    private val parameters = LinkedHashMap<String, String>()
    private val tags = SparseArray<Any?>()
    private var testMode = false

    /**
     * Request options that the ads of the answer keep.
     */
    val options: RequestOptions
        get() = RequestOptions(testMode)

    class RequestOptions(val testMode: Boolean)

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setIsActiveProvider(provider: () -> Boolean) {
        isActiveProvider = provider
    }

    /**
     * Without a provider the client always counts as active.
     */
    val isActive: Boolean
        get() = isActiveProvider?.invoke() ?: true

    /**
     * A null or empty value removes the parameter.
     */
    fun setParameter(key: String, value: String?) {
        if (value.isNullOrEmpty()) {
            parameters.remove(key)
        } else {
            parameters[key] = value
        }
    }

    fun setTestMode(testMode: Boolean) {
        this.testMode = testMode
    }

    fun getTag(key: Int): Any? = tags.get(key)

    fun setTag(key: Int, tag: Any?) {
        tags.put(key, tag)
    }

    /**
     * The request URL for [count] ads: the ad server's native-ad path with the unit id, count, test
     * flag and parameters as query.
     */
    fun buildUrl(count: Int): String {
        val builder = (serverUrl.trimEnd('/') + "/native").toHttpUrl().newBuilder()
            .addQueryParameter("id", adUnitId ?: "")
            .addQueryParameter("cnt", count.toString())
        if (testMode) {
            builder.addQueryParameter("test", "Y")
        }
        for ((key, value) in parameters) {
            builder.addQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    companion object {
        /**
         * The system property that holds the base URL of a local ad server (e.g.
         * "http://127.0.0.1:8089/"). The ad server is an outside service and not part of this
         * project; tests and local runs point this at a server on localhost.
         */
        const val LOCAL_SERVER_URL = "adfit.server.url"

        /**
         * Base URL of the ad server: the [LOCAL_SERVER_URL] setting, read on every request.
         */
        @JvmStatic
        val serverUrl: String
            get() = System.getProperty(LOCAL_SERVER_URL) ?: "http://127.0.0.1:8089/"

        val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        }
    }
}
