/*
 * Reads and writes VideoLocation as a JSON object with the nullable keys url, profile and
 * contentType, passing each value to a nullable adapter from Moshi. fromJson records which keys
 * appeared in a bit mask and chooses a constructor from it. When all three keys were present it
 * calls the primary constructor directly. Otherwise it calls, through reflection, the extra
 * constructor Kotlin adds for default arguments, so absent keys receive their declared defaults.
 * That constructor is looked up once and cached in a volatile field, and toJson writes the three
 * keys in a fixed order.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VideoLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoLocation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "profile", "contentType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableVideoProfileAdapter: JsonAdapter<VideoProfile?> =
        moshi.adapter(VideoProfile::class.java, emptySet(), "profile")

    private val nullableContentTypeAdapter: JsonAdapter<ContentType?> =
        moshi.adapter(ContentType::class.java, emptySet(), "contentType")

    override fun fromJson(reader: JsonReader): VideoLocation {
        var url: String? = null
        var profile: VideoProfile? = null
        var contentType: ContentType? = null
        // Starts with all bits set. Each key read clears its own bit (url 0x1, profile 0x2,
        // contentType 0x4), so a bit still set means that key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    profile = nullableVideoProfileAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    contentType = nullableContentTypeAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was seen. For
        // example, with only url present the mask is 0xfffffff9, so the default-arguments path
        // runs with the profile and contentType bits still set.
        return if (mask == 0xfffffff8.toInt()) {
            VideoLocation(
                url = url,
                profile = profile,
                contentType = contentType
            )
        } else {
            val constructorRef = _constructorRef ?: run {
                // The trailing Int and marker parameters match Kotlin's default-arguments
                // constructor, and the set bits in the mask tell it which parameters get their
                // defaults.
                VideoLocation::class.java.getDeclaredConstructor(String::class.java, VideoProfile::class.java, ContentType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { _constructorRef = it }
            }
            constructorRef.newInstance(
                    url,
                    profile,
                    contentType,
                    mask,
                    null
            )
        }
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var _constructorRef: Constructor<VideoLocation>? = null

    override fun toJson(writer: JsonWriter, value: VideoLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("profile")
        nullableVideoProfileAdapter.toJson(writer, value.profile)
        writer.name("contentType")
        nullableContentTypeAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VideoLocation").append(')')
    }
}
