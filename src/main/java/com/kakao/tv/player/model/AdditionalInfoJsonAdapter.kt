/*
 * Converts AdditionalInfo to and from a JSON object with a single "url" key. fromJson walks the
 * object, reads url through a nullable string adapter and records in a bit mask whether the key
 * appeared. That mask then decides between the plain constructor and the reflective defaults
 * constructor, which is cached in constructorRef for later calls. toJson always writes the url
 * key, as null when the property is unset.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdditionalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "url")

    @Volatile
    private var constructorRef: Constructor<AdditionalInfo>? = null

    override fun fromJson(reader: JsonReader): AdditionalInfo? {
        // Starts with every bit set; bit 0 still set at the end means url was absent and must take
        // its declared default.
        var mask = -1
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks url as supplied even when the JSON value is null, so an
                    // explicit null is kept instead of being replaced by the default.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"url":"x"} leaves mask at 0xfffffffe, so the ordinary constructor runs; {}
        // keeps -1 and goes to the Kotlin defaults constructor, where each set bit makes its
        // parameter use the default.
        if (mask == 0xfffffffe.toInt()) {
            return AdditionalInfo(
                url
            )
        } else {
            val localConstructor: Constructor<AdditionalInfo>? = this.constructorRef
            val constructor: Constructor<AdditionalInfo> = if (localConstructor == null) {
                val authoritative = AdditionalInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = authoritative
                authoritative
            } else localConstructor
            return constructor.newInstance(
                    url,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("AdditionalInfo").append(')')
        return sb.toString()
    }
}
