/*
 * Serialises FeedbackData.ViewImp to and from JSON objects keyed by "custom_props" and
 * "viewimp_contents", each holding a string-to-string map. A single map adapter handles both
 * fields. fromJson tracks which keys occurred by clearing bits in an int mask, then builds the
 * object either directly when every key occurred or through a reflective constructor that fills
 * defaults for the rest. That constructor is looked up once and kept in a volatile field, and
 * toJson writes both keys back unconditionally.
 */
package com.kakao.tv.player.model.toros

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackData_ViewImpJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackData.ViewImp>() {
    /**
     * Branch numbers follow this order: 0 for "custom_props", 1 for "viewimp_contents", -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("custom_props", "viewimp_contents")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
                    "customProps")

    /**
     * Volatile so a constructor stored by one thread is seen by others; a duplicate lookup in a
     * race stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackData.ViewImp>? = null

    /**
     * 42 characters: the 21-character prefix, "FeedbackData.ViewImp" at 20, and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FeedbackData.ViewImp")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FeedbackData.ViewImp {
        reader.beginObject()
        var customProps: Map<String, String>? = null
        var viewImpContents: Map<String, String>? = null
        // Starting at -1 assumes every field is missing until its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    customProps = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Reading only custom_props leaves mask0 at -2, with bit 1 still requesting
                    // the default for viewImpContents.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    viewImpContents = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when both bits 0 and 1 are clear does mask0 equal -4, which permits the plain
        // constructor call.
        if (mask0 == -4) {
            return FeedbackData.ViewImp(
                    customProps = customProps,
                    viewImpContents = viewImpContents
            )
        }
        // Fields absent from the JSON take the constructor's default values
        val localConstructor: Constructor<FeedbackData.ViewImp> = this.constructorRef
                ?: FeedbackData.ViewImp::class.java.getDeclaredConstructor(MutableMap::class.java, MutableMap::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which of the two passed maps to replace with defaults;
        // the trailing null fills the marker slot.
        return localConstructor.newInstance(customProps, viewImpContents, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackData.ViewImp?) {
        // Writing a null value requires the adapter to be wrapped with nullSafe, as the message
        // says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("custom_props")
        nullableMapOfStringStringAdapter.toJson(writer, value_.customProps)

        // Keys are written in the same order as the options list, custom_props first.
        writer.name("viewimp_contents")
        nullableMapOfStringStringAdapter.toJson(writer, value_.viewImpContents)

        writer.endObject()
    }
}
