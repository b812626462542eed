/*
 * SeekingJsonAdapter converts Seeking to and from a JSON object with Moshi, using a string adapter
 * for type and url and a List<String> adapter for urls. fromJson tracks the keys it has seen in a
 * bit mask. When all three keys appeared it calls the constructor directly; otherwise it
 * reflectively calls the synthetic defaults constructor, which is cached in constructorRef after
 * the first lookup. toJson always writes the three keys in the order type, url, urls.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SeekingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Seeking>() {
    /**
     * The index of each name here is what selectName returns and determines which bit of mask0 the
     * matching branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "url",
            "urls")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "urls")

    @Volatile
    private var constructorRef: Constructor<Seeking>? = null

    override fun fromJson(reader: JsonReader): Seeking? = reader.run {
        var type: String? = null
        var url: String? = null
        var urls: List<String>? = null
        // Bits 0, 1 and 2 stand for type, url and urls; each one is cleared when its key is read,
        // including when the JSON value is null.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    urls = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so all three keys were present. With
        // only "url" present, mask0 is 0xfffffffd and the defaults constructor fills type and urls
        // with null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Seeking(
                    type,
                    url,
                    urls
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Seeking> = this@SeekingJsonAdapter.constructorRef ?:
                    Seeking::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { this@SeekingJsonAdapter.constructorRef = it }
            // The trailing arguments are the default mask and a null DefaultConstructorMarker
            // required by the synthetic constructor's signature.
            localConstructor.newInstance(
                    type,
                    url,
                    urls,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on a null Seeking itself; a null urls list is passed to the list adapter, and the
     * writer's serializeNulls setting decides whether it is written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Seeking?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        name("urls")
        nullableListOfStringAdapter.toJson(writer, value_.urls)
        endObject()
    }

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Seeking").append(')') }
}
