/*
 * Converts between JSON objects and Live values with Moshi. fromJson reads each known key through
 * a delegate adapter for its type and records in a bit mask which keys appeared. When every key
 * was seen, it calls the Live constructor directly. Otherwise it calls Kotlin's defaults
 * constructor, found by reflection and cached, so absent keys take their declared defaults. toJson
 * writes every property back under its key in a fixed order, and both directions share the
 * delegate adapters that are resolved from the Moshi instance at construction.
 */
package com.kakao.tv.player.model.impression

import com.kakao.tv.player.model.enums.AgeType
import com.kakao.tv.player.model.enums.LiveStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveJsonAdapter(moshi: Moshi) : JsonAdapter<Live>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this order. Inserting a name in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "liveType",
            "description", "status", "ageLimit", "ccuCount", "playCount", "startTime",
            "thumbnailUrl", "coverThumbnailUrl", "needPassword", "tagList", "liveProfileList",
            "liveAdditionalData", "isPaidProductPlacementNotify", "reservedThumbnail")

    /**
     * One delegate adapter serves each distinct property type and is reused by every property of
     * that type; for example, id and channelId share longAdapter, and description and startTime
     * share stringAdapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val nullableLiveTypeAdapter: JsonAdapter<LiveType?> = moshi.adapter(LiveType::class.java,
            emptySet(), "liveType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val nullableLiveStatusAdapter: JsonAdapter<LiveStatus?> = moshi.adapter(LiveStatus::class.java,
            emptySet(), "status")

    private val nullableAgeTypeAdapter: JsonAdapter<AgeType?> = moshi.adapter(AgeType::class.java,
            emptySet(), "ageLimit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "ccuCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isNeedPassword")

    /**
     * The list adapters are requested with Types.newParameterizedType so the element type reaches
     * Moshi and each element is decoded as a String or a LiveProfile rather than as a raw value.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tagList")

    private val nullableListOfLiveProfileAdapter: JsonAdapter<List<LiveProfile>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LiveProfile::class.java),
            emptySet(), "liveProfileList")

    private val nullableLiveAdditionalDataAdapter: JsonAdapter<LiveAdditionalData?> = moshi.adapter(LiveAdditionalData::class.java,
            emptySet(), "liveAdditionalData")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPaidProductPlacementNotify")

    @Volatile
    private var constructorRef: Constructor<Live>? = null

    override fun fromJson(reader: JsonReader): Live {
        var id: Long = 0
        var channelId: Long = 0
        var liveType: LiveType? = null
        var description: String? = null
        var status: LiveStatus? = null
        var ageLimit: AgeType? = null
        var ccuCount: String? = null
        var playCount: String? = null
        var startTime: String? = null
        var thumbnailUrl: String? = null
        var coverThumbnailUrl: String? = null
        var needPassword: Boolean = false
        var tagList: List<String>? = null
        var liveProfileList: List<LiveProfile>? = null
        var liveAdditionalData: LiveAdditionalData? = null
        var isPaidProductPlacementNotify: Boolean? = null
        var reservedThumbnail: String? = null

        reader.beginObject()
        // Every bit starts set. Each recognised key clears its own bit, bit n for options index n,
        // so bits 17 to 31 are never cleared.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra server
                    // fields do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Non-null properties reject a JSON null with an error naming the property and
                    // the key. The nullable ones below accept null and still clear their bit, so
                    // an explicit null is passed through instead of being replaced by a default. A
                    // repeated key overwrites the earlier value.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // -0x2 is ~0x1 and clears bit 0. Each later branch clears the next bit: -0x3
                    // clears bit 1, -0x5 clears bit 2, and so on up to -0x10001 for bit 16.
                    mask = mask and -0x2
                }
                1 -> {
                    channelId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                    mask = mask and -0x3
                }
                2 -> {
                    liveType = nullableLiveTypeAdapter.fromJson(reader)
                    mask = mask and -0x5
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and -0x9
                }
                4 -> {
                    status = nullableLiveStatusAdapter.fromJson(reader)
                    mask = mask and -0x11
                }
                5 -> {
                    ageLimit = nullableAgeTypeAdapter.fromJson(reader)
                    mask = mask and -0x21
                }
                6 -> {
                    ccuCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and -0x41
                }
                7 -> {
                    playCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and -0x81
                }
                8 -> {
                    startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                    mask = mask and -0x101
                }
                9 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and -0x201
                }
                10 -> {
                    coverThumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and -0x401
                }
                11 -> {
                    // The JSON key is needPassword while the Kotlin property is isNeedPassword, so
                    // the null error reports both names.
                    needPassword = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNeedPassword", "needPassword", reader)
                    mask = mask and -0x801
                }
                12 -> {
                    tagList = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and -0x1001
                }
                13 -> {
                    liveProfileList = nullableListOfLiveProfileAdapter.fromJson(reader)
                    mask = mask and -0x2001
                }
                14 -> {
                    liveAdditionalData = nullableLiveAdditionalDataAdapter.fromJson(reader)
                    mask = mask and -0x4001
                }
                15 -> {
                    isPaidProductPlacementNotify = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -0x8001
                }
                16 -> {
                    reservedThumbnail = nullableStringAdapter.fromJson(reader)
                    mask = mask and -0x10001
                }
            }
        }
        reader.endObject()

        // Once all 17 keys are seen, bits 0 to 16 are clear and mask equals ~0x1FFFF, which is
        // -0x20000. Every argument is then known, so the plain constructor is used. The !! on
        // description and startTime cannot fail here, because their branches throw on null.
        return if (mask == -0x20000) {
            Live(
                    id = id,
                    channelId = channelId,
                    liveType = liveType,
                    description = description!!,
                    status = status,
                    ageLimit = ageLimit,
                    ccuCount = ccuCount,
                    playCount = playCount,
                    startTime = startTime!!,
                    thumbnailUrl = thumbnailUrl,
                    coverThumbnailUrl = coverThumbnailUrl,
                    isNeedPassword = needPassword,
                    tagList = tagList,
                    liveProfileList = liveProfileList,
                    liveAdditionalData = liveAdditionalData,
                    isPaidProductPlacementNotify = isPaidProductPlacementNotify,
                    reservedThumbnail = reservedThumbnail)
        } else {

            // At least one key was missing. For example, if only reservedThumbnail is absent, bit
            // 16 stays set and mask is -0x10000. The synthetic constructor takes the 17 values
            // plus the mask and a marker, and each set bit makes Kotlin use that parameter's
            // default instead of the zero or null held here.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types must match Live's primary constructor exactly: a primitive
                // boolean for isNeedPassword and a boxed Boolean for isPaidProductPlacementNotify.
                // The trailing int mask and DefaultConstructorMarker select Kotlin's generated
                // defaults constructor.
                localConstructor = Live::class.java.getDeclaredConstructor(Long::class.java,
                        Long::class.java, LiveType::class.java, String::class.java, LiveStatus::class.java,
                        AgeType::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
                        LiveAdditionalData::class.java, Boolean::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Concurrent first calls may each do the lookup before either stores it. Every
                // later call reuses the stored reference.
                this.constructorRef = localConstructor
            }
            // The last argument is null because the marker parameter only distinguishes the
            // synthetic constructor's signature.
            localConstructor.newInstance(id,
                    channelId,
                    liveType,
                    description,
                    status,
                    ageLimit,
                    ccuCount,
                    playCount,
                    startTime,
                    thumbnailUrl,
                    coverThumbnailUrl,
                    needPassword,
                    tagList,
                    liveProfileList,
                    liveAdditionalData,
                    isPaidProductPlacementNotify,
                    reservedThumbnail,
                    mask,
                    null)
        }
    }

    /**
     * This adapter does not accept a null Live. Callers that may pass null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Live?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 17 keys are written in the same order and spelling as options, so fromJson can read
        // this output back. Whether a name with a null value appears in the output follows the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("channelId")
        longAdapter.toJson(writer, value_.channelId)

        writer.name("liveType")
        nullableLiveTypeAdapter.toJson(writer, value_.liveType)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("status")
        nullableLiveStatusAdapter.toJson(writer, value_.status)

        writer.name("ageLimit")
        nullableAgeTypeAdapter.toJson(writer, value_.ageLimit)

        writer.name("ccuCount")
        nullableStringAdapter.toJson(writer, value_.ccuCount)

        writer.name("playCount")
        nullableStringAdapter.toJson(writer, value_.playCount)

        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)

        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)

        writer.name("coverThumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.coverThumbnailUrl)

        // The isNeedPassword property is written under the needPassword key, which matches options
        // index 11.
        writer.name("needPassword")
        booleanAdapter.toJson(writer, value_.isNeedPassword)

        writer.name("tagList")
        nullableListOfStringAdapter.toJson(writer, value_.tagList)

        writer.name("liveProfileList")
        nullableListOfLiveProfileAdapter.toJson(writer, value_.liveProfileList)

        writer.name("liveAdditionalData")
        nullableLiveAdditionalDataAdapter.toJson(writer, value_.liveAdditionalData)

        writer.name("isPaidProductPlacementNotify")
        nullableBooleanAdapter.toJson(writer, value_.isPaidProductPlacementNotify)

        writer.name("reservedThumbnail")
        nullableStringAdapter.toJson(writer, value_.reservedThumbnail)

        writer.endObject()
    }

    /**
     * Labels the adapter in Moshi's messages and in debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Live)"
    }

}
