/*
 * Reads and writes RelateClipLinks as a JSON object with the keys list, isHasMore,
 * commonFeedbackData and extra, handing each value to a Moshi adapter built once per instance.
 * fromJson records in a bit mask which defaulted fields were present. It then calls the plain
 * constructor when all of them were read, and a cached reflective defaults constructor otherwise.
 * toJson writes all four keys in a fixed order.
 */
package com.kakao.tv.player.model.relate

import com.kakao.tv.player.model.impression.ClipLink
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ref. [com.kakao.tv.player.model.relate.RelateClipLinks]
 */
class RelateClipLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelateClipLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "isHasMore", "commonFeedbackData", "extra")
    private val nullableListOfClipLinkAdapter: JsonAdapter<List<ClipLink>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ClipLink::class.java), emptySet(), "list")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isHasMore")
    private val nullableFeedbackDataAdapter: JsonAdapter<FeedbackData?> = moshi.adapter(FeedbackData::class.java, emptySet(), "commonFeedbackData")
    private val nullableExtraAdapter: JsonAdapter<Extra?> = moshi.adapter(Extra::class.java, emptySet(), "extra")

    @Volatile
    private var constructorRef: Constructor<RelateClipLinks>? = null

    override fun fromJson(reader: JsonReader): RelateClipLinks {
        var list: List<ClipLink>? = null
        var isHasMore: Boolean = false
        var commonFeedbackData: FeedbackData? = null
        var extra: Extra? = null
        // Every bit starts set, and reading list, isHasMore or extra clears bit 0, 1 or 3. A bit
        // still set at the end tells the defaults constructor to use that field's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableListOfClipLinkAdapter.fromJson(reader)
                    mask = mask and -2
                }
                1 -> {
                    // A JSON null for isHasMore throws rather than falling back to false.
                    isHasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHasMore", "isHasMore", reader)
                    mask = mask and -3
                }
                2 -> {
                    // No bit is cleared here because commonFeedbackData has no default; if the key
                    // is absent, the value stays null.
                    commonFeedbackData = nullableFeedbackDataAdapter.fromJson(reader)
                }
                3 -> {
                    extra = nullableExtraAdapter.fromJson(reader)
                    mask = mask and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -12 means bits 0, 1 and 3 are all clear, so every defaulted field was read. For example,
        // an object holding only list leaves mask at -2, so isHasMore and extra take their
        // defaults through the branch below.
        return if (mask == -12) {
            RelateClipLinks(
                list = list,
                isHasMore = isHasMore,
                commonFeedbackData = commonFeedbackData,
                extra = extra
            )
        } else {
            // Finds the synthetic constructor that takes the four values, the int mask and a
            // marker, then stores it in the volatile field so later calls skip the reflective
            // lookup.
            val localConstructor: Constructor<RelateClipLinks> = constructorRef ?: RelateClipLinks::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaPrimitiveType, FeedbackData::class.java, Extra::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                list,
                isHasMore,
                commonFeedbackData,
                extra,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RelateClipLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        nullableListOfClipLinkAdapter.toJson(writer, value_.list)
        writer.name("isHasMore")
        booleanAdapter.toJson(writer, value_.isHasMore)
        writer.name("commonFeedbackData")
        nullableFeedbackDataAdapter.toJson(writer, value_.commonFeedbackData)
        writer.name("extra")
        nullableExtraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RelateClipLinks)"
    }
}
