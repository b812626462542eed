/*
 * Reads and writes Emoticon as a JSON object with keys status, message and alt_images, handing
 * each value to a Moshi adapter looked up once in the constructor. fromJson parses values into
 * nullable locals while scanning, so keys may come in any order, and builds the Emoticon after the
 * closing brace. status and alt_images are required and may not be null, while message may be null
 * or absent.
 */
package com.kakao.tv.sis.bridge.viewer.original.emoticon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class EmoticonJsonAdapter(moshi: Moshi) : JsonAdapter<Emoticon>() {

    // 각 JSON의 필드
    private val options = JsonReader.Options.of("status", "message", "alt_images")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "status")   // type->Int
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")    // type->String
    /**
     * Each list element is parsed by whatever adapter Moshi supplies for Emoticon.AltImage.
     */
    private val listOfAltImageAdapter = moshi.adapter<List<Emoticon.AltImage>>(Types.newParameterizedType(List::class.java, Emoticon.AltImage::class.java), emptySet(), "altImages")  // type->List<Emoticon.AltImage>

    override fun fromJson(reader: JsonReader): Emoticon {
        reader.beginObject()    // Start Reading, {를 읽어들임

        var status: Int? = null
        var message: String? = null
        var altImages: List<Emoticon.AltImage>? = null

        while (reader.hasNext()) {
            // selectName gives the index of the matching name in options, or -1, and a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)    // status -> type->Int
                // An explicit null and a missing key both leave message as null.
                1 -> message = nullableStringAdapter.fromJson(reader) // message -> type->String
                2 -> altImages = listOfAltImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altImages", "alt_images", reader) // altImages -> type->List<Emoticon.AltImage>
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()   // 이름Skip
                    reader.skipValue() // 데이터Skip
                }
            }
        }
        // Required keys are checked only after the whole object is read, so an absent status fails
        // with missingProperty, while "status":null has already failed with unexpectedNull.
        reader.endObject()  //파싱의 끝

        // Nullable 변수들에 대한 예외 처리
        return Emoticon(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message,
            altImages = altImages ?: throw Util.missingProperty("altImages", "alt_images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Emoticon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("alt_images")
        listOfAltImageAdapter.toJson(writer, value.altImages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Emoticon)"
}
