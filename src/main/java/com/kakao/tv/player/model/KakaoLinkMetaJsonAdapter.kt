/*
 * Converts KakaoLinkMeta to and from a JSON object with a required templateId string and a
 * required templateArgs string map. fromJson skips unknown keys and throws on an explicit null for
 * either property. After the object ends, it throws if either was never seen, so a successful
 * result always has both. toJson expects a non-null value and writes both keys.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KakaoLinkMetaJsonAdapter(moshi: Moshi) : JsonAdapter<KakaoLinkMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("templateId", "templateArgs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "templateId")

    /**
     * The parameterized type is java.util.Map<String, String>, since MutableMap is that class at
     * runtime.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet<Annotation>(), "templateArgs")

    override fun fromJson(reader: JsonReader): KakaoLinkMeta? {
        var templateId: String? = null
        var templateArgs: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    templateId = this.stringAdapter.fromJson(reader)
                    // Example: {"templateId":null} fails here with an unexpected-null error rather
                    // than reaching the missing-property check.
                    if (templateId == null) {
                        throw Util.unexpectedNull("templateId", "templateId", reader)
                    }
                }
                1 -> {
                    templateArgs = this.mapOfStringStringAdapter.fromJson(reader)
                    if (templateArgs == null) {
                        throw Util.unexpectedNull("templateArgs", "templateArgs", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"templateId":"1"} passes this check and then fails at templateArgs as a
        // missing property.
        if (templateId == null) {
            throw Util.missingProperty("templateId", "templateId", reader)
        }
        if (templateArgs == null) {
            throw Util.missingProperty("templateArgs", "templateArgs", reader)
        }
        return KakaoLinkMeta(
                templateId,
                templateArgs
        )
    }

    override fun toJson(writer: JsonWriter, value_: KakaoLinkMeta?) {
        // Null input is rejected; wrapping the adapter with nullSafe lets null be written as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("templateId")
        this.stringAdapter.toJson(writer, value_.templateId)
        writer.name("templateArgs")
        this.mapOfStringStringAdapter.toJson(writer, value_.templateArgs)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("KakaoLinkMeta").append(')')
        return sb.toString()
    }
}
