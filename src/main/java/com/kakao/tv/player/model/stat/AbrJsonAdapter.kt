/*
 * Reads and writes Abr as a JSON object with one key, events, whose value goes through the Moshi
 * adapter for List<AbrEvent>. fromJson uses a one-bit mask. If the key was present it calls the
 * constructor directly; if the key was absent it uses the cached reflective default-argument
 * constructor.
 */
package com.kakao.tv.player.model.stat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused")
internal class AbrJsonAdapter(moshi: Moshi) : JsonAdapter<Abr>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    /**
     * Built from a parameterized List type so Moshi resolves the element type as AbrEvent rather
     * than an untyped list.
     */
    private val nullableListOfAbrEventAdapter: JsonAdapter<List<AbrEvent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AbrEvent::class.java), emptySet(), "events")

    @Volatile
    private var constructorRef: Constructor<Abr>? = null

    override fun fromJson(reader: JsonReader): Abr {
        var events: List<AbrEvent>? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here is accepted and stores null, the same value as an absent
                    // key, but it still clears bit 0x1.
                    events = nullableListOfAbrEventAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the events key was read. With no key, mask0 stays -1 and the reflective
        // path supplies the default of null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Abr(
                events = events
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                val constructorRef_ = Abr::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructorRef_
                this.constructorRef = constructorRef
            }
            // The arguments follow the constructor's parameter order: the list, then the mask,
            // then null for the marker.
            return constructorRef.newInstance(events, mask0, null)
        }
    }

    override fun toString(): String {
        return buildString(25) {
            append("GeneratedJsonAdapter(")
            append("Abr")
            append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value_: Abr?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        nullableListOfAbrEventAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
