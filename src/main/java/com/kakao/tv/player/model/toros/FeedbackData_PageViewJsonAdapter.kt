/*
 * Reads and writes FeedbackData.PageView as a JSON object whose single known key, "custom_props",
 * holds a string-to-string map. While reading, the map is kept in a local and a bit mask notes
 * whether the key was seen. When the key was present the value is built directly; when it was
 * absent, a reflectively found constructor that applies Kotlin defaults is used and cached in a
 * volatile field. Writing produces the same single key.
 */
package com.kakao.tv.player.model.toros

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackData_PageViewJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackData.PageView>() {
    /**
     * Position in this list is the number selectName returns, so "custom_props" is branch 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("custom_props")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
                    "customProps")

    @Volatile
    private var constructorRef: Constructor<FeedbackData.PageView>? = null

    /**
     * 43 is the exact length: 21 for the prefix, 21 for "FeedbackData.PageView", 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FeedbackData.PageView")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FeedbackData.PageView {
        reader.beginObject()
        var customProps: Map<String, String>? = null
        // Bit 0 set stands for "customProps not read yet"; the constructor treats set bits as
        // requests for default values.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    customProps = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the key-present case clears bit 0, so -2 is the one outcome that can skip the
        // reflective path.
        if (mask0 == -2) {
            return FeedbackData.PageView(
                    customProps = customProps
            )
        }
        // Fields absent from the JSON take the constructor's default values
        val localConstructor: Constructor<FeedbackData.PageView> = this.constructorRef
                ?: FeedbackData.PageView::class.java.getDeclaredConstructor(MutableMap::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With mask0 at -1 the default-argument constructor replaces the passed null with the
        // declared default of customProps.
        return localConstructor.newInstance(customProps, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackData.PageView?) {
        // Nulls must be handled by a wrapping adapter; this method only accepts an actual value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("custom_props")
        nullableMapOfStringStringAdapter.toJson(writer, value_.customProps)
        writer.endObject()
    }
}
