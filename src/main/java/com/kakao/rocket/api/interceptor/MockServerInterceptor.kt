/*
 * Redirects outgoing OkHttp requests to a fixed mock host when the debug preference is on or the
 * calling Retrofit method carries the MockServer annotation, and otherwise passes them through
 * unchanged. A 404 from the mock host causes the same request to be sent again to its own host.
 */
package com.kakao.rocket.api.interceptor

import com.kakao.rocket.api.MockServer
import com.kakao.rocket.debug.DebugPreferences
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

@Singleton
class MockServerInterceptor @Inject constructor(
        private val debugPreferences: DebugPreferences
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val useMockServer = debugPreferences.useMockServer
        val request = chain.request()
        // Retrofit tags each request it builds with an Invocation. Requests built elsewhere have
        // none, so only the preference can reroute them.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val mockServer = method?.getAnnotation(MockServer::class.java)

        return if (useMockServer || mockServer != null) {
            proceedWithMockServer(chain, request)
        } else {
            chain.proceed(request)
        }
    }

    // Falls back to the original host when the mock server answers 404
    @Throws(IOException::class)
    private fun proceedWithMockServer(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request.withChangedHost(mockServerUrl))
        return if (response.code == 404) {
            // The mock response is closed before the second proceed so that its connection is
            // released.
            response.close()
            chain.proceed(request)
        } else {
            response
        }
    }

    private fun Request.withChangedHost(hostUrl: String): Request {
        return this.newBuilder()
                .url(this.url.withChangedHost(hostUrl))
                .build()
    }

    private fun HttpUrl.withChangedHost(hostUrl: String): HttpUrl {
        return this.newBuilder()
                .host(hostUrl.toHttpUrl().host)
                .build()
    }

    private val mockServerUrl: String
        get() = "https://mock-server.example"
}
