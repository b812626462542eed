/*
 * ProfileJsonAdapter converts Profile to and from a JSON object with Moshi, using one delegate
 * adapter per value type for the nine properties. fromJson matches keys by position in options,
 * records which properties appeared in a bit mask and then picks a construction path. If all nine
 * keys were seen it calls the constructor directly; otherwise it calls Kotlin's synthetic defaults
 * constructor by reflection and caches it in constructorRef. toJson writes all nine keys in a
 * fixed order.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profile>() {
    /**
     * The position of each name here is the index selectName returns, so indices 0 to 8 in
     * fromJson and bit positions in mask0 depend on this order; the key "filesize" maps to the
     * property fileSize.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "tag",
            "width",
            "height",
            "fps",
            "videoBps",
            "audioBps",
            "duration",
            "filesize")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "width")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "fps")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "videoBps")

    @Volatile
    private var constructorRef: Constructor<Profile>? = null

    override fun fromJson(reader: JsonReader): Profile? = reader.run {
        var name: String? = null
        var tag: String? = null
        var width: Int? = null
        var height: Int? = null
        var fps: Double? = null
        var videoBps: Long? = null
        var audioBps: Long? = null
        var duration: Double? = null
        var fileSize: Long? = null
        // Starts with all 32 bits set; each key that is read clears bit i for constructor
        // parameter i, so a set bit means the synthetic constructor should use that parameter's
        // default.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    fps = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    videoBps = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    audioBps = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    duration = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    fileSize = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfffffe00 means the low nine bits are all cleared, so every key was present. With only
        // name and width present, mask0 is -1 with bits 0 and 2 cleared, 0xfffffffa, so the
        // reflective branch runs; because all defaults are null, a missing key and an explicit
        // JSON null both yield null.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Profile(
                    name,
                    tag,
                    width,
                    height,
                    fps,
                    videoBps,
                    audioBps,
                    duration,
                    fileSize
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Profile> = this@ProfileJsonAdapter.constructorRef ?:
                    Profile::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                            Double::class.javaObjectType, Long::class.javaObjectType,
                            Long::class.javaObjectType, Double::class.javaObjectType,
                            Long::class.javaObjectType, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also { this@ProfileJsonAdapter.constructorRef = it }
            // The synthetic constructor takes the nine values, then the mask telling it which
            // parameters to replace with their defaults, then a null DefaultConstructorMarker.
            localConstructor.newInstance(
                    name,
                    tag,
                    width,
                    height,
                    fps,
                    videoBps,
                    audioBps,
                    duration,
                    fileSize,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null Profile is rejected here rather than written as JSON null; null fields are still
     * passed to the delegates, and the writer's serializeNulls setting decides whether those keys
     * appear.
     */
    override fun toJson(writer: JsonWriter, value_: Profile?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        name("fps")
        nullableDoubleAdapter.toJson(writer, value_.fps)
        name("videoBps")
        nullableLongAdapter.toJson(writer, value_.videoBps)
        name("audioBps")
        nullableLongAdapter.toJson(writer, value_.audioBps)
        name("duration")
        nullableDoubleAdapter.toJson(writer, value_.duration)
        name("filesize")
        nullableLongAdapter.toJson(writer, value_.fileSize)
        endObject()
    }

    /**
     * The capacity 29 is only a StringBuilder size hint for the label
     * "GeneratedJsonAdapter(Profile)".
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Profile").append(')') }
}
