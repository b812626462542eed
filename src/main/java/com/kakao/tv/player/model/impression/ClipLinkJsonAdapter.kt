/*
 * Converts ClipLink to and from JSON through Moshi, with one delegate adapter per property type.
 * fromJson walks the object once, matches each name against the options table, skips unknown names
 * and clears one mask bit for each property it reads. If all eight properties were present, it
 * calls the primary constructor. Otherwise it passes the mask to the Kotlin defaults constructor,
 * found once by reflection and then cached, so missing properties get their declared defaults.
 * toJson writes every constructor property in declaration order.
 */
package com.kakao.tv.player.model.impression

import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE!!!!!!
 */
@Suppress("unused")
class ClipLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ClipLink>() {
    /**
     * A name's index in this table is its case number in fromJson, its mask bit and its
     * constructor position, so all four must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "clipId",
            "displayTitle", "channel", "clip", "isFullVod", "feedbackData")
    /**
     * One Long adapter serves id, channelId and clipId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "displayTitle")
    private val nullableChannelAdapter: JsonAdapter<Channel?> =
            moshi.adapter<Channel?>(Channel::class.java, emptySet(), "channel")
    private val nullableClipAdapter: JsonAdapter<Clip?> = moshi.adapter<Clip?>(Clip::class.java,
            emptySet(), "clip")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "isFullVod")
    private val nullableFeedbackDataAdapter: JsonAdapter<FeedbackData?> =
            moshi.adapter<FeedbackData?>(FeedbackData::class.java, emptySet(), "feedbackData")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. If two threads
     * race, both just look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ClipLink>? = null

    override fun fromJson(reader: JsonReader): ClipLink? {
        // Locals start at the declared defaults. For non-null types, a JSON null throws instead of
        // being stored.
        var id: Long? = 0L
        var channelId: Long? = 0L
        var clipId: Long? = 0L
        var displayTitle: String? = null
        var channel: Channel? = null
        var clip: Clip? = null
        var isFullVod: Boolean? = false
        var feedbackData: FeedbackData? = null
        // All bits start set, and bit i is cleared when property i is read. For example, JSON with
        // only id and clip clears bits 0 and 5, leaving 0xffffffde.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields do not make parsing
                    // fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null for a non-null property fails parsing with an
                        // exception that names both the property and the JSON key.
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    channelId = longAdapter.fromJson(reader)
                    if (channelId == null) {
                        throw Util.unexpectedNull("channelId", "channelId", reader)
                    }

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    clipId = longAdapter.fromJson(reader)
                    if (clipId == null) {
                        throw Util.unexpectedNull("clipId", "clipId", reader)
                    }

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // Nullable properties accept an explicit null and still count as present, so
                    // the null replaces the default.
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    channel = nullableChannelAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    clip = nullableClipAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isFullVod = booleanAdapter.fromJson(reader)
                    if (isFullVod == null) {
                        throw Util.unexpectedNull("isFullVod", "isFullVod", reader)
                    }

                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    feedbackData = nullableFeedbackDataAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Only the low eight bits stand for properties. If all eight are clear, every property was
        // in the JSON and no defaults are needed.
        if (mask == 0xffffff00.toInt()) {
            return ClipLink(
                    id = id!!,
                    channelId = channelId!!,
                    clipId = clipId!!,
                    displayTitle = displayTitle,
                    channel = channel,
                    clip = clip,
                    isFullVod = isFullVod!!,
                    feedbackData = feedbackData
            )
        } else {
            // The synthetic defaults constructor takes the normal parameters plus the mask and a
            // marker. Each set bit tells it to use that parameter's default instead of the value
            // passed in.
            @Suppress("UNCHECKED_CAST") var constructor: Constructor<ClipLink>? = this.constructorRef
            if (constructor == null) {
                // The reflective lookup happens once per adapter instance, and the result is then
                // reused from constructorRef.
                constructor = ClipLink::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                        Channel::class.java, Clip::class.java, Boolean::class.javaPrimitiveType,
                        FeedbackData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // Locals for missing properties still hold their initial values, which the constructor
            // ignores because their mask bits are set. The trailing null fills the marker
            // parameter.
            return constructor!!.newInstance(id, channelId, clipId, displayTitle, channel, clip,
                    isFullVod, feedbackData, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClipLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // viewableImpressionUrl is not written, so it is lost in a JSON round trip.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("channelId")
        longAdapter.toJson(writer, value_.channelId)
        writer.name("clipId")
        longAdapter.toJson(writer, value_.clipId)
        writer.name("displayTitle")
        // Null values go through the nullable adapters as JSON null. Whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.displayTitle)
        writer.name("channel")
        nullableChannelAdapter.toJson(writer, value_.channel)
        writer.name("clip")
        nullableClipAdapter.toJson(writer, value_.clip)
        writer.name("isFullVod")
        booleanAdapter.toJson(writer, value_.isFullVod)
        writer.name("feedbackData")
        nullableFeedbackDataAdapter.toJson(writer, value_.feedbackData)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is only a sizing hint for the builder.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("ClipLink").append(')')
        return sb.toString()
    }
}
