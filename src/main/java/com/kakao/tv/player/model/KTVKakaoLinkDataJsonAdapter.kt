/*
 * Converts KTVKakaoLinkData to and from a JSON object whose appKey and templateId are strings and
 * whose templateArgs is a string-to-string map. All three properties are required: fromJson fails
 * as soon as one arrives as JSON null, and again after the object closes if one never appeared.
 * Since no defaults are involved, it then calls the constructor directly. toJson writes the three
 * keys in a fixed order.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KTVKakaoLinkDataJsonAdapter(moshi: Moshi) : JsonAdapter<KTVKakaoLinkData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appKey", "templateId", "templateArgs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "appKey")

    /**
     * Types.newParameterizedType builds the runtime type Map<String, String>, since Kotlin's
     * MutableMap class is java.util.Map at runtime.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet<Annotation>(), "templateArgs")

    override fun fromJson(reader: JsonReader): KTVKakaoLinkData? {
        var appKey: String? = null
        var templateId: String? = null
        var templateArgs: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, the later value overwrites the earlier one; names outside
            // options give -1 and are discarded together with their values.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appKey = this.stringAdapter.fromJson(reader)
                    // A present key with a null value is rejected here, before any missing-key
                    // check can run.
                    if (appKey == null) {
                        throw Util.unexpectedNull("appKey", "appKey", reader)
                    }
                }
                1 -> {
                    templateId = this.stringAdapter.fromJson(reader)
                    if (templateId == null) {
                        throw Util.unexpectedNull("templateId", "templateId", reader)
                    }
                }
                2 -> {
                    templateArgs = this.mapOfStringStringAdapter.fromJson(reader)
                    if (templateArgs == null) {
                        throw Util.unexpectedNull("templateArgs", "templateArgs", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported once the whole
        // object is consumed; appKey is checked before templateId and templateArgs.
        if (appKey == null) {
            throw Util.missingProperty("appKey", "appKey", reader)
        }
        if (templateId == null) {
            throw Util.missingProperty("templateId", "templateId", reader)
        }
        if (templateArgs == null) {
            throw Util.missingProperty("templateArgs", "templateArgs", reader)
        }
        return KTVKakaoLinkData(
                appKey,
                templateId,
                templateArgs
        )
    }

    override fun toJson(writer: JsonWriter, value_: KTVKakaoLinkData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appKey")
        this.stringAdapter.toJson(writer, value_.appKey)
        writer.name("templateId")
        this.stringAdapter.toJson(writer, value_.templateId)
        writer.name("templateArgs")
        this.mapOfStringStringAdapter.toJson(writer, value_.templateArgs)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("KTVKakaoLinkData").append(')')
        return sb.toString()
    }
}
