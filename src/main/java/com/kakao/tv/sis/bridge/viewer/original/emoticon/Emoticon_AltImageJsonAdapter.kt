/*
 * Reads and writes Emoticon.AltImage as a JSON object with keys url, width and height, in the same
 * scan-then-build pattern. Each recognised value goes into a nullable local, unknown keys are
 * skipped, and the AltImage is built after the closing brace. All three keys are required and none
 * may be JSON null, and toJson writes them in a fixed order.
 */
package com.kakao.tv.sis.bridge.viewer.original.emoticon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class Emoticon_AltImageJsonAdapter(moshi: Moshi) : JsonAdapter<Emoticon.AltImage>() {
    private val options = JsonReader.Options.of("url", "width", "height")    // 각 JSON의 필드
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")    // type->String
    /**
     * This single Int adapter is reused for both width and height.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "width")    // type->Int

    override fun fromJson(reader: JsonReader): Emoticon.AltImage {
        reader.beginObject()    // Start Reading, {를 읽어들임

        // Emoticon의 AltImage에 대한 변수값들
        var url: String? = null // 이미지 url
        var width: Int? = null  // 이미지의 너비 값
        var height: Int? = null // 이미지의 높이 값

        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of names in options, and a duplicate key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName() // 이름Skip
                    reader.skipValue() // 데이터Skip
                }
            }
        }
        // For example, {"url":"a","width":1} fails after this line on the missing height, while
        // {"height":null} has already thrown in the height branch.
        reader.endObject()     //파싱의 끝

        // Nullable 변수들에 대한 예외 처리
        return Emoticon.AltImage(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader)

        )
    }

    override fun toJson(writer: JsonWriter, value: Emoticon.AltImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // 객체의 데이터를 JSON Object로 만드는 Writer
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Emoticon.AltImage)"
}
