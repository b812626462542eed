package com.kakao.rocket.v4.data.converter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter

/**
 * 모든 BizGateway API 응답은 `data` 프로퍼티로 감싸져 있다는 가이드를 준수하기 위한 Converter입니다.
 * 응답 본문을 `JsonElement`로 파싱하여 `data`가 존재하는지 확인한 후,
 * 실제로 의미 있는 데이터가 들어있는 `data` 필드의 값만 추출하여 기존의 기본 Converter로 위임합니다.
 */
internal class BizGatewayDataWrapperConverter(
    private val json: Json,
    private val baseConverter: Converter<ResponseBody, *>,
) : Converter<ResponseBody, Any?> {

    override fun convert(value: ResponseBody): Any? {
        // string() reads the whole body and closes it, so only bodyString is used after this line.
        val bodyString = value.string()
        val jsonElement = json.parseToJsonElement(bodyString)

        // 응답 본문이 JsonObject이고 `data` 필드가 존재하는지 검사합니다.
        if (jsonElement !is JsonObject || !jsonElement.containsKey("data")) {
            // A body without a `data` key, or one that is not an object (such as a top-level
            // array), fails the call here. The raw body goes into the message.
            throw IllegalStateException("BizGateway API response must contain 'data' field according to Wiki guidelines. Received: $bodyString")
        }

        // `data` 필드의 값을 꺼냅니다.
        val dataElement = jsonElement["data"]

        // 추출된 `data` 필드의 값이 null이거나 json null 인 경우 null 반환
        if (dataElement == null || dataElement is JsonNull) {
            // An explicit `"data": null` returns null, which is why the return type is Any? and
            // not the target type.
            return null
        }

        // data 필드 값을 기본 컨버터에 전달하기 위해 문자열로 변환
        val newBodyString = dataElement.toString()

        // baseConverter를 통해 내부 파싱
        return parseWithBaseConverter(newBodyString)
    }

    private fun parseWithBaseConverter(jsonString: String): Any? {
        // 문자열로 구해낸 JSON을 다시 ResponseBody로 만듭니다.
        val mediaType = "application/json; charset=utf-8".toMediaType()
        // Wrapping the value again lets baseConverter parse `data` as if it were the whole body.
        // For example, {"data":{"a":1}} reaches it as {"a":1}.
        val newResponseBody = jsonString.toResponseBody(mediaType)
        return baseConverter.convert(newResponseBody)
    }
}
