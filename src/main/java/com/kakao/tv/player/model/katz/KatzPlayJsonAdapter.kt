/*
 * Converts KatzPlay to and from JSON with Moshi. At construction it asks the Moshi instance for
 * one delegate adapter per field type. Where properties share a type, they share a delegate.
 * fromJson matches each incoming name against the options table by index, keeps the values in
 * locals, and builds KatzPlay after the object closes. toJson writes every property back under its
 * JSON name. The key resumeOffset maps to resumeOffsetSec in both directions.
 */
package com.kakao.tv.player.model.katz

import com.kakao.tv.player.model.KampLocation
import com.kakao.tv.player.model.VideoLocation
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KatzPlayJsonAdapter(moshi: Moshi) : JsonAdapter<KatzPlay>() {

    /**
     * selectName returns a name's position in this list, and the when in fromJson depends on that
     * order. For example, "resumeOffset" yields 10, which fills rSec. Reordering these names
     * without renumbering the branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoLocation", "kampLocation",
        "vmapReq", "pvt", "qoe", "feedBackData", "seekingDisabled", "seekUrl", "skipOnErrorOfAdApi",
        "skipOnErrorOfAdContents", "resumeOffset", "actionReq", "finishActionReq", "intro",
        "purchase")

    private val nullableVideoLocationAdapter: JsonAdapter<VideoLocation?> =
        moshi.adapter(VideoLocation::class.java, emptySet<Annotation>(), "videoLocation")

    private val nullableKampLocationAdapter: JsonAdapter<KampLocation?> =
        moshi.adapter(KampLocation::class.java, emptySet<Annotation>(), "kampLocation")

    /**
     * The parameterized Map<String, Any> type makes Moshi decode map values with its generic
     * Object adapter. That adapter yields nested maps, lists, strings, booleans, and numbers as
     * Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet<Annotation>(), "vmapReq")

    private val nullablePvtAdapter: JsonAdapter<Pvt?> =
        moshi.adapter(Pvt::class.java, emptySet<Annotation>(), "pvt")

    private val nullableQoeAdapter: JsonAdapter<Qoe?> =
        moshi.adapter(Qoe::class.java, emptySet<Annotation>(), "qoe")

    private val nullableFeedbackDataAdapter: JsonAdapter<FeedbackData?> =
        moshi.adapter(FeedbackData::class.java, emptySet<Annotation>(), "feedBackData")

    /**
     * javaObjectType selects boxed Boolean so the field can hold null. seekingDisabled,
     * skipOnErrorOfAdApi and skipOnErrorOfAdContents all use this one adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "seekingDisabled")

    /**
     * seekUrl and intro both use this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "seekUrl")

    /**
     * The boxed Long type allows a missing or null resumeOffset to stay null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "resumeOffsetSec")

    /**
     * actionReq and finishActionReq both use this adapter.
     */
    private val nullableKatzActionRequestAdapter: JsonAdapter<KatzActionRequest?> =
        moshi.adapter(KatzActionRequest::class.java, emptySet<Annotation>(), "actionReq")

    private val nullablePurchaseDataAdapter: JsonAdapter<PurchaseData?> =
        moshi.adapter(PurchaseData::class.java, emptySet<Annotation>(), "purchase")


    /**
     * A key absent from the JSON leaves its local null. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): KatzPlay {
        var videoLocation: VideoLocation? = null
        var kampLocation: KampLocation? = null
        var vmapReq: Map<String, Any>? = null
        var pvt: Pvt? = null
        var qoe: Qoe? = null
        var feedBackData: FeedbackData? = null
        var seekingDisabled: Boolean? = null
        var seekUrl: String? = null
        var skipOnErrorOfAdApi: Boolean? = null
        var skipOnErrorOfAdContents: Boolean? = null
        // This local holds the JSON resumeOffset value until it is passed as resumeOffsetSec.
        var rSec: Long? = null
        var actionReq: KatzActionRequest? = null
        var finishActionReq: KatzActionRequest? = null
        var intro: String? = null
        var purchase: PurchaseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name in options gives its index, and any other name gives -1.
            when (reader.selectName(options)) {
                0 -> videoLocation = nullableVideoLocationAdapter.fromJson(reader)
                1 -> kampLocation = nullableKampLocationAdapter.fromJson(reader)
                2 -> vmapReq = nullableMapOfStringAnyAdapter.fromJson(reader)
                3 -> pvt = nullablePvtAdapter.fromJson(reader)
                4 -> qoe = nullableQoeAdapter.fromJson(reader)
                5 -> feedBackData = nullableFeedbackDataAdapter.fromJson(reader)
                6 -> seekingDisabled = nullableBooleanAdapter.fromJson(reader)
                7 -> seekUrl = nullableStringAdapter.fromJson(reader)
                8 -> skipOnErrorOfAdApi = nullableBooleanAdapter.fromJson(reader)
                9 -> skipOnErrorOfAdContents = nullableBooleanAdapter.fromJson(reader)
                10 -> rSec = nullableLongAdapter.fromJson(reader)
                11 -> actionReq = nullableKatzActionRequestAdapter.fromJson(reader)
                12 -> finishActionReq = nullableKatzActionRequestAdapter.fromJson(reader)
                13 -> intro = nullableStringAdapter.fromJson(reader)
                14 -> purchase = nullablePurchaseDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every constructor parameter is nullable, so there is no check for required fields before
        // building.
        return KatzPlay(
            videoLocation = videoLocation,
            kampLocation = kampLocation,
            vmapReq = vmapReq,
            pvt = pvt,
            qoe = qoe,
            feedBackData = feedBackData,
            seekingDisabled = seekingDisabled,
            seekUrl = seekUrl,
            skipOnErrorOfAdApi = skipOnErrorOfAdApi,
            skipOnErrorOfAdContents = skipOnErrorOfAdContents,
            resumeOffsetSec = rSec,
            actionReq = actionReq,
            finishActionReq = finishActionReq,
            intro = intro,
            purchase = purchase
        )
    }

    /**
     * A top-level null is rejected, and callers wanting null support wrap this adapter with
     * nullSafe(). Null properties are still passed to their delegates, and the writer's
     * serializeNulls setting decides whether those entries appear.
     */
    override fun toJson(writer: JsonWriter, value_: KatzPlay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoLocation")
        nullableVideoLocationAdapter.toJson(writer, value_.videoLocation)
        writer.name("kampLocation")
        nullableKampLocationAdapter.toJson(writer, value_.kampLocation)
        writer.name("vmapReq")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.vmapReq)
        writer.name("pvt")
        nullablePvtAdapter.toJson(writer, value_.pvt)
        writer.name("qoe")
        nullableQoeAdapter.toJson(writer, value_.qoe)
        writer.name("feedBackData")
        nullableFeedbackDataAdapter.toJson(writer, value_.feedBackData)
        writer.name("seekingDisabled")
        nullableBooleanAdapter.toJson(writer, value_.seekingDisabled)
        writer.name("seekUrl")
        nullableStringAdapter.toJson(writer, value_.seekUrl)
        writer.name("skipOnErrorOfAdApi")
        nullableBooleanAdapter.toJson(writer, value_.skipOnErrorOfAdApi)
        writer.name("skipOnErrorOfAdContents")
        nullableBooleanAdapter.toJson(writer, value_.skipOnErrorOfAdContents)
        // The key matches option index 10, so a written offset is read back into the same
        // property.
        writer.name("resumeOffset")
        nullableLongAdapter.toJson(writer, value_.resumeOffsetSec)
        writer.name("actionReq")
        nullableKatzActionRequestAdapter.toJson(writer, value_.actionReq)
        writer.name("finishActionReq")
        nullableKatzActionRequestAdapter.toJson(writer, value_.finishActionReq)
        writer.name("intro")
        nullableStringAdapter.toJson(writer, value_.intro)
        writer.name("purchase")
        nullablePurchaseDataAdapter.toJson(writer, value_.purchase)
        writer.endObject()
    }

    /**
     * The text names the adapter and its target type for debugging output.
     */
    override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(").append("KatzPlay").append(')').toString()
}
