/*
 * Reads and writes ClickInfo as a JSON object with "endpoint" and "query" fields, passing each
 * value to a nullable String adapter taken from the given Moshi. fromJson records in a bit mask
 * which of the two names appeared. When both appeared, it calls the ordinary constructor.
 * Otherwise it calls the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef, so absent fields get their declared defaults. toJson always writes both names.
 */
package com.kakao.tv.player.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ClickInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint",
            "query")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "endpoint")

    @Volatile
    private var constructorRef: Constructor<ClickInfo>? = null

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("ClickInfo").append(')') }

    override fun fromJson(reader: JsonReader): ClickInfo {
        var endpoint: String? = null
        var query: String? = null

        reader.beginObject()
        // Starts with every bit set: bit 0 is cleared when "endpoint" is seen and bit 1 when
        // "query" is seen. Example: with only "query" present, the mask is -1 and 2.inv(), which
        // equals 0xFFFFFFFD.
        var _mask0 = -1
        while (reader.hasNext()) {
            // selectName gives the field's index in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    endpoint = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole unknown name/value pair so the reader stays aligned on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means both low bits are cleared, so both names were present, even if their
        // values were JSON null.
        if (_mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClickInfo(
                endpoint = endpoint,
                query = query
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantSuppression", "VARIABLE_WITH_REDUNDANT_INITIALIZER")
            val localConstructor: Constructor<ClickInfo> = this.constructorRef ?:
                    ClickInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caches the lookup so reflection runs only until a constructor has been stored.
                this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with defaults;
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                endpoint,
                query,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClickInfo?) {
        // A null ClickInfo is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("endpoint")
        nullableStringAdapter.toJson(writer, value_.endpoint)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }
}
