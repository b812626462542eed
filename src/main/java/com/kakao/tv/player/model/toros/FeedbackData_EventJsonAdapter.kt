/*
 * Converts FeedbackData.Event to and from a JSON object whose only recognised key is
 * "custom_props", a map of string to string. Reading walks the object's keys, stores the map in a
 * local and records in a bit mask whether the key appeared. It then builds the value through
 * either the plain constructor or a default-filling constructor that is looked up once by
 * reflection and cached. Writing always emits the key and hands the map, null or not, to the map
 * adapter.
 */
package com.kakao.tv.player.model.toros

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackData_EventJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackData.Event>() {
    /**
     * selectName returns index 0 for "custom_props" and -1 for any key not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("custom_props")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
                    "customProps")

    /**
     * The constructor is cached after its first lookup; concurrent first calls may each look it
     * up, but every lookup finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackData.Event>? = null

    /**
     * The capacity of 40 matches the result exactly: 21 characters of prefix, 18 of type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FeedbackData.Event")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FeedbackData.Event {
        reader.beginObject()
        var customProps: Map<String, String>? = null
        // All bits set means every parameter still wants its default; seeing the key clears bit 0,
        // turning -1 into -2 even when its JSON value is null.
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
        // -2 means the one field was supplied, so the ordinary constructor is enough and no
        // reflection is needed.
        if (mask0 == -2) {
            return FeedbackData.Event(
                    customProps = customProps
            )
        }
        // Fields absent from the JSON take the constructor's default values
        val localConstructor: Constructor<FeedbackData.Event> = this.constructorRef
                ?: FeedbackData.Event::class.java.getDeclaredConstructor(MutableMap::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Here mask0 is still -1, so Kotlin's default-argument constructor ignores the null passed
        // for customProps and uses its declared default; the final null fills the marker
        // parameter.
        return localConstructor.newInstance(customProps, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackData.Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("custom_props")
        nullableMapOfStringStringAdapter.toJson(writer, value_.customProps)
        writer.endObject()
    }
}
