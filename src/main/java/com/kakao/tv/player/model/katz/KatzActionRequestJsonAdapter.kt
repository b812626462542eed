/*
 * Converts KatzActionRequest to and from a JSON object with a single url key holding a non-null
 * string. A url that is present but null makes parsing fail. An absent url leaves its mask bit set
 * and sends construction through Kotlin's default-arguments constructor, which is looked up once
 * by reflection and cached.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KatzActionRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<KatzActionRequest>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("url")

    /**
     * A non-null String adapter; the explicit null check in fromJson enforces that url is never
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<KatzActionRequest>? = null

    override fun fromJson(reader: JsonReader): KatzActionRequest {
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Util.unexpectedNull builds the exception thrown when url is a JSON null.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "url", "url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // -2 means url was read and is therefore non-null, so the cast succeeds; {} leaves -1 and
        // takes the reflective path.
        return if (mask0 == -2) {
            KatzActionRequest(url as String)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<KatzActionRequest> =
                    this@KatzActionRequestJsonAdapter.constructorRef ?: KatzActionRequest::
                    class.java.getDeclaredConstructor(
                                    String::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also {
                                // Cached so that later calls skip getDeclaredConstructor.
                                this@KatzActionRequestJsonAdapter.constructorRef = it
                            }
            // With mask -1, url is still null here, and the set bit 0 makes the constructor use
            // the property's default instead of this argument.
            localConstructor.newInstance(
                    url,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: KatzActionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        // Written unconditionally, since url is never null.
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 39 is the length of "GeneratedJsonAdapter(KatzActionRequest)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("KatzActionRequest").append(')')
    }
}
