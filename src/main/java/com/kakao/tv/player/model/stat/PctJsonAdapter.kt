/*
 * Reads and writes Pct as a JSON object with one optional key, url, and skips any other key.
 * fromJson clears bit 0x1 of mask0 when url is seen. It then either calls Pct directly or, if url
 * was absent, uses a cached reflective constructor that applies the declared default.
 */
package com.kakao.tv.player.model.stat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused")
internal class PctJsonAdapter(moshi: Moshi) : JsonAdapter<Pct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    /**
     * Declared nullable, so a JSON null url is accepted rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<Pct>? = null

    override fun fromJson(reader: JsonReader): Pct {
        var url: String? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
            }
        }
        reader.endObject()
        // Example: {"url":"x"} clears bit 0, giving 0xfffffffe, and builds Pct("x") directly. An
        // empty object {} leaves -1 and takes the else branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return Pct(
                url = url
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameters are String, the Int mask and the marker type; newInstance below
                // passes them in that order, with null for the marker.
                val constructorRef_ = Pct::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructorRef_
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(url, mask0, null)
        }
    }

    override fun toString(): String {
        return buildString(25) {
            append("GeneratedJsonAdapter(")
            append("Pct")
            append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value_: Pct?) {
        // A null Pct is rejected here, but a null url inside a Pct is passed on to the nullable
        // string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
