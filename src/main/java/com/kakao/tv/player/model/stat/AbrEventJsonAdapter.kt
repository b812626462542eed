/*
 * Reads and writes AbrEvent as a JSON object with the keys withAdId, time, url, type and name,
 * passing each value to an adapter taken from the Moshi instance. fromJson records which keys
 * appeared in a bitmask. If all five appear it calls the constructor directly; otherwise it calls
 * a cached reflective constructor that fills in the declared defaults for the missing ones. toJson
 * writes the five names in a fixed order.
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
internal class AbrEventJsonAdapter(moshi: Moshi) : JsonAdapter<AbrEvent>() {
    /**
     * The positions here are the cases matched in fromJson: 0 withAdId, 1 time, 2 url, 3 type, 4
     * name.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("withAdId", "time", "url", "type", "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "withAdId")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableTypeAdapter: JsonAdapter<AbrEvent.Type?> =
            moshi.adapter(AbrEvent.Type::class.java, emptySet(), "type")

    private val nullableNameAdapter: JsonAdapter<AbrEvent.Name?> =
            moshi.adapter(AbrEvent.Name::class.java, emptySet(), "name")

    /**
     * Cached after the first lookup so later partial objects skip getDeclaredConstructor; it is
     * volatile so a reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<AbrEvent>? = null

    override fun fromJson(reader: JsonReader): AbrEvent {
        var withAdId: Boolean = false
        var time: Int = 0
        var url: String? = null
        var type: AbrEvent.Type? = null
        var name: AbrEvent.Name? = null
        // Starts with every bit set; each key that is read clears its bit (withAdId 0x1, time 0x2,
        // url 0x4, type 0x8, name 0x10).
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this non-nullable field throws instead of falling back to
                    // the default.
                    val x0: Boolean = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("withAdId", "withAdId", reader)

                    withAdId = x0
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    val x0: Int = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                            "time", reader)
                    time = x0
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    val x0: String = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                    url = x0
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    // type and name accept JSON null, which leaves the property null but still
                    // clears the bit.
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    name = nullableNameAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
            }
        }
        reader.endObject()
        // Equal only when all five low bits are cleared, meaning every key was present. For
        // example, {"time":5,"url":"u"} gives 0xfffffff9 and takes the else branch.
        if (mask0 == 0xffffffe0.toInt()) {
            return AbrEvent(
                withAdId = withAdId,
                time = time,
                url = url!!,
                type = type,
                name = name
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The signature is the five properties plus an Int mask and the marker type,
                // matching the constructor Kotlin provides for default parameter values.
                val constructorRef_ = AbrEvent::class.java.getDeclaredConstructor(Boolean::class.java,
                        Int::class.java, String::class.java, AbrEvent.Type::class.java,
                        AbrEvent.Name::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructorRef_
                this.constructorRef = constructorRef
            }
            // Set bits in mask0 tell that constructor which arguments to replace with their
            // defaults, so a missing url takes its declared default even though null is passed.
            return constructorRef.newInstance(withAdId, time, url, type, name, mask0, null)
        }
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("AbrEvent")
            append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value_: AbrEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("withAdId")
        booleanAdapter.toJson(writer, value_.withAdId)
        writer.name("time")
        intAdapter.toJson(writer, value_.time)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableNameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
