package com.kakao.rocket.v4.data.converter

import com.kakao.rocket.di.BIZ_GATEWAY_JSON
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit

// Helper of the BizGateway tests: the test's copy of BizGatewayApi's calls against a localhost server.

/** The calls of [T] against this server, their answers read through the app's BizGateway converter. */
internal inline fun <reified T> MockWebServer.bizGatewayApi(): T = Retrofit.Builder()
    .baseUrl(url("/"))
    .addConverterFactory(BizGatewayDataWrapperConverterFactory(BIZ_GATEWAY_JSON))
    .build()
    .create(T::class.java)
