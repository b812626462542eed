/*
 * Maps FeedbackData.Usage to and from a JSON object with two known keys, "custom_props" and
 * "request_params", both string-to-string maps served by one shared adapter. Reading fills two
 * locals and clears one mask bit per key found, bit 0 for custom_props and bit 1 for
 * request_params. If both keys appeared the normal constructor is called; otherwise a cached
 * default-argument constructor receives the mask so the missing fields take their declared
 * defaults. Writing always emits both keys in the same order.
 */
package com.kakao.tv.player.model.toros

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackData_UsageJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackData.Usage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("custom_props", "request_params")
    /**
     * One adapter serves both fields because they have the same map type.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
                    "customProps")

    @Volatile
    private var constructorRef: Constructor<FeedbackData.Usage>? = null

    /**
     * 40 = 21 for the prefix + 18 for "FeedbackData.Usage" + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FeedbackData.Usage")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FeedbackData.Usage {
        reader.beginObject()
        var customProps: Map<String, String>? = null
        var requestParams: Map<String, String>? = null
        // Each set bit stands for a parameter that should fall back to its default; a key that is
        // present clears its bit, whatever its value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    customProps = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    requestParams = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clearing bit 1 alone takes -1 to -3, so input carrying only request_params
                    // reaches the reflective path with bit 0 still set, and customProps gets its
                    // default.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has bits 0 and 1 both cleared, meaning both keys were present, including with null
        // values.
        if (mask0 == -4) {
            return FeedbackData.Usage(
                    customProps = customProps,
                    requestParams = requestParams
            )
        }
        // Fields absent from the JSON take the constructor's default values
        val localConstructor: Constructor<FeedbackData.Usage> = this.constructorRef
                ?: FeedbackData.Usage::class.java.getDeclaredConstructor(MutableMap::class.java, MutableMap::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The nulls passed for fields whose bits are still set are ignored by the constructor in
        // favour of their defaults.
        return localConstructor.newInstance(customProps, requestParams, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackData.Usage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("custom_props")
        nullableMapOfStringStringAdapter.toJson(writer, value_.customProps)

        // Absent or null maps are still written under their key and left for the map adapter to
        // handle.
        writer.name("request_params")
        nullableMapOfStringStringAdapter.toJson(writer, value_.requestParams)

        writer.endObject()
    }
}
