/*
 * Reads and writes Stream objects as JSON with six keys, and any missing key takes Stream's
 * declared default. fromJson records each key it sees by clearing a bit in an int mask. If all six
 * keys were seen, it calls the primary constructor directly. Otherwise it calls the Kotlin
 * default-argument constructor through reflection and passes the mask, so defaults fill the gaps.
 * toJson writes all six keys every time.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [Stream]
 */
class StreamJsonAdapter(moshi: Moshi) : JsonAdapter<Stream>() {
    /**
     * The position of each name is both the index selectName returns and the mask bit (1 shl
     * index) cleared when that key is read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "name", "url", "protocol", "profile", "low_latency")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "lowLatency")

    override fun fromJson(reader: JsonReader): Stream {
        reader.beginObject()
        var status: String? = null
        var name: String? = null
        var url: String? = null
        var protocol: String? = null
        var profile: String? = null
        // Starts at false, matching the constructor default, because this local is a non-null
        // Boolean and cannot mark "unset" with null.
        var lowLatency: Boolean = false
        // With all bits set, every parameter still needs its default, and reading each key clears
        // its own bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                            reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    protocol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protocol",
                            "protocol", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    profile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
                            "profile", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    // A JSON null for low_latency throws rather than falling back to the default
                    // false.
                    lowLatency = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowLatency",
                            "low_latency", reader)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared, which means every key was present, so the casts
        // on the nullable locals cannot fail.
        if (mask0 == -64) {
          return Stream(
              status as String,
              name as String,
              url as String,
              protocol as String,
              profile as String,
              lowLatency
          )
        } else {
          // Example: if only "status" and "url" arrive, mask0 is -1 & ~1 & ~4 = -6, so this branch
          // runs and the constructor fills in defaults for name, protocol, profile and lowLatency,
          // whose bits are still set.
          val localConstructor = this.constructorRef
              ?: Stream::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // The constructor ignores the null strings passed for absent keys because their mask
          // bits are still set.
          return localConstructor.newInstance(status, name, url, protocol, profile, lowLatency, mask0,  /* DefaultConstructorMarker */null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Stream?) {
        // A null Stream is refused, so writing null requires the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("protocol")
        stringAdapter.toJson(writer, value_.protocol)
        writer.name("profile")
        stringAdapter.toJson(writer, value_.profile)
        writer.name("low_latency")
        booleanAdapter.toJson(writer, value_.lowLatency)
        writer.endObject()
    }

    override fun toString(): String {
        // 28 is the exact length of "GeneratedJsonAdapter(Stream)".
        return StringBuilder(28)
            .append("GeneratedJsonAdapter(").append("Stream").append(')')
            .toString()
    }

    @Volatile
    private var constructorRef: Constructor<Stream>? = null
}
