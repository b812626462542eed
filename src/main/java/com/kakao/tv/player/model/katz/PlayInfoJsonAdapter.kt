/*
 * Converts PlayInfo to and from a JSON object with eight fixed keys. fromJson fills locals from
 * whichever keys appear and records absent keys in a bit mask. It then builds the object with the
 * plain constructor, or, when any key is missing, with PlayInfo's defaults constructor, which is
 * found by reflection and cached in constructorRef. toJson writes every key in a fixed order.
 */
package com.kakao.tv.player.model.katz

import com.kakao.tv.player.model.DrmInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PlayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PlayInfo>() {
    /**
     * The key order here sets the indexes that selectName returns, so it must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "urlForRemote", "drmInfo", "title", "channelName", "thumbnailUrl", "isPublicLive", "isLive")

    /**
     * This one string adapter serves all five nullable String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableDrmInfoAdapter: JsonAdapter<DrmInfo?> = moshi.adapter(DrmInfo::class.java, emptySet(), "drmInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPublicLive")

    @Volatile
    private var constructorRef: Constructor<PlayInfo>? = null

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("PlayInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PlayInfo {
        var url: String? = null
        var urlForRemote: String? = null
        var drmInfo: DrmInfo? = null
        var title: String? = null
        var channelName: String? = null
        var thumbnailUrl: String? = null
        var isPublicLive = false
        var isLive = false

        reader.beginObject()
        // Starts with all bits set, and each key read clears its own bit (url is bit 0, isLive is
        // bit 7), so a bit still set means that parameter uses its default.
        var flag = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, selectName leaves the name unread, so both the name and
                    // its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    flag = flag and 1.inv()
                }
                1 -> {
                    urlForRemote = nullableStringAdapter.fromJson(reader)
                    flag = flag and 2.inv()
                }
                2 -> {
                    drmInfo = nullableDrmInfoAdapter.fromJson(reader)
                    flag = flag and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    flag = flag and 8.inv()
                }
                4 -> {
                    channelName = nullableStringAdapter.fromJson(reader)
                    flag = flag and 16.inv()
                }
                5 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    flag = flag and 32.inv()
                }
                6 -> {
                    // A Boolean cannot be null, so a JSON null throws the exception from
                    // Util.unexpectedNull instead of falling back to false.
                    isPublicLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublicLive", "isPublicLive", reader)

                    flag = flag and 64.inv()
                }
                7 -> {
                    isLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive", "isLive", reader)

                    flag = flag and 128.inv()
                }
            }
        }
        reader.endObject()

        // 0xffffff00 means bits 0 to 7 are all cleared, so every key was present and the primary
        // constructor takes all values as read.
        return if (flag == 0xffffff00.toInt()) {
            PlayInfo(
                url = url, urlForRemote = urlForRemote, drmInfo = drmInfo, title = title,
                channelName = channelName, thumbnailUrl = thumbnailUrl, isPublicLive = isPublicLive,
                isLive = isLive
            )
        } else {
            // Example: with only url and isLive present, flag is 0xffffff7e; bits 1 to 6 stay set,
            // so this constructor uses defaults for those six parameters and ignores the locals
            // passed for them.
            val localConstructor = constructorRef ?: PlayInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                DrmInfo::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

            // The trailing null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(url, urlForRemote, drmInfo, title, channelName, thumbnailUrl, isPublicLive, isLive, flag, null)
        }
    }

    /**
     * A null value throws here; wrapping the adapter in nullSafe() lets callers write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: PlayInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("urlForRemote")
        nullableStringAdapter.toJson(writer, value_.urlForRemote)
        writer.name("drmInfo")
        nullableDrmInfoAdapter.toJson(writer, value_.drmInfo)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value_.channelName)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("isPublicLive")
        booleanAdapter.toJson(writer, value_.isPublicLive)
        writer.name("isLive")
        booleanAdapter.toJson(writer, value_.isLive)
        writer.endObject()
    }
}
