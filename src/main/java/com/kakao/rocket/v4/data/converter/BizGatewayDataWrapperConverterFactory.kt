/*
 * Builds Retrofit converters on a kotlinx.serialization factory made from the given Json. Request
 * bodies go straight to that factory. Each response converter it supplies is wrapped so that only
 * the body's `data` field reaches it.
 */
package com.kakao.rocket.v4.data.converter

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class BizGatewayDataWrapperConverterFactory(private val json: Json) : Converter.Factory() {
    // 주어진 Json 설정으로 만든 기본 컨버터 팩토리
    private val baseConverterFactory = json.asConverterFactory(
        "application/json".toMediaType()
    )

    /**
     * Requests are sent as the base factory serializes them, with no `data` envelope added.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // RequestBody는 특별한 전처리 없이 기존 팩토리에 위임합니다.
        return baseConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val baseConverter = baseConverterFactory.responseBodyConverter(type, annotations, retrofit)

        if (baseConverter != null) {
            // The wrapper parses the outer envelope with the same Json instance that built the
            // base factory, so both layers share its settings.
            return BizGatewayDataWrapperConverter(json, baseConverter)
        }

        // 기본 파서가 처리할 수 없는 타입이라면 null을 뱉어서
        // 다른 컨버터 팩토리로 넘기게 합니다.
        return null
    }

    companion object {
        /**
         * Same as calling the constructor: each call builds a new factory with its own base
         * factory.
         */
        fun create(json: Json): BizGatewayDataWrapperConverterFactory {
            return BizGatewayDataWrapperConverterFactory(json)
        }
    }
}
