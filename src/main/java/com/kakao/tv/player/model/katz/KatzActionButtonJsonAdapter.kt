/*
 * Converts KatzActionButton to and from a JSON object with the keys buttonText, landingUri and
 * clickTracking, all read and written by one nullable-String adapter. fromJson clears a mask bit
 * for each known key it meets and skips unknown keys. With all three keys present it calls the
 * constructor directly. Otherwise it calls Kotlin's default-arguments constructor, located by
 * reflection once and kept in constructorRef, which fills in the class's defaults for the missing
 * keys.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KatzActionButtonJsonAdapter(
        moshi: Moshi
) : JsonAdapter<KatzActionButton>() {

    /**
     * Names are matched exactly as written, with no case conversion, so JSON must use these
     * camel-case keys.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("buttonText", "landingUri", "clickTracking")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "buttonText")

    @Volatile
    private var constructorRef: Constructor<KatzActionButton>? = null

    override fun fromJson(reader: JsonReader): KatzActionButton {
        var buttonText: String? = null
        var landingUri: String? = null
        var clickTracking: String? = null
        // Bits 0, 1 and 2 stand for buttonText, landingUri and clickTracking, and all start set.
        var mask0 = -1
        reader.beginObject()
        // A repeated key is read again, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    // -2, -3 and -5 in these branches clear bit 0, bit 1 and bit 2 respectively.
                    mask0 = mask0 and -2
                }
                1 -> {
                    landingUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    clickTracking = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared; with only buttonText present the mask is -2, so
        // the reflective branch runs and the other two properties take their defaults.
        return if (mask0 == -8) {
            KatzActionButton(buttonText, landingUri, clickTracking)
        } else {
            // The parameter list mirrors the three properties, followed by the mask int and the
            // marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<KatzActionButton> =
                    this.constructorRef ?: KatzActionButton::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it}
            // The final null is passed for the marker parameter.
            localConstructor.newInstance(
                    buttonText,
                    landingUri,
                    clickTracking,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: KatzActionButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written in declaration order, regardless of which ones were present
        // when the object was parsed.
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value_.buttonText)
        writer.name("landingUri")
        nullableStringAdapter.toJson(writer, value_.landingUri)
        writer.name("clickTracking")
        nullableStringAdapter.toJson(writer, value_.clickTracking)
        writer.endObject()
    }

    /**
     * 38 is the length of "GeneratedJsonAdapter(KatzActionButton)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("KatzActionButton").append(')')
    }
}
