/*
 * Converts KatzReadyNPlay to and from JSON with Moshi, handing each property to a sub-adapter that
 * is looked up from the Moshi instance once, when this adapter is built. fromJson matches each key
 * against the options table by index and stores the value in a local. It skips unknown keys and,
 * once the object has ended, builds the model, failing if linkId, uuid or tid was absent or null.
 * toJson writes all 22 keys in one fixed order. The JSON key resumeOffset feeds the property
 * resumeOffsetSec in both directions, and writing a null model needs the nullSafe wrapper.
 */
package com.kakao.tv.player.model.katz

import com.kakao.tv.player.model.KampLocation
import com.kakao.tv.player.model.VideoLocation
import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pit
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [KatzReadyNPlay].
 */
public class KatzReadyNPlayJsonAdapter(moshi: Moshi) : JsonAdapter<KatzReadyNPlay>() {
    /**
     * The capacity 36 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 14 for "KatzReadyNPlay" and 1 for the closing parenthesis.
     */
    public override fun toString(): String {
       return buildString(36) {  
         append("GeneratedJsonAdapter(").append("KatzReadyNPlay").append(')') }
    }

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * keyed by those positions, so linkId is 0 and purchase is 21. Reordering or inserting names
     * here without renumbering the branches would store values in the wrong locals. A key not in
     * the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linkId",
        "metaUrl", "uuid", "pit", "pct", "tid", "canAutoplay", "qoe", "videoLocation",
        "kampLocation", "vmapReq", "pvt", "feedBackData", "seekingDisabled", "seekUrl",
        "skipOnErrorOfAdApi", "skipOnErrorOfAdContents", "resumeOffset", "actionReq",
        "finishActionReq", "intro", "purchase")

    /**
     * This adapter is shared by the three required fields linkId, uuid and tid. A JSON null read
     * through it is turned into an unexpectedNull error by the caller, not stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "linkId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "metaUrl")

    private val nullablePitAdapter: JsonAdapter<Pit?> = moshi.adapter<Pit?>(Pit::class.java,
            emptySet(), "pit")

    private val nullablePctAdapter: JsonAdapter<Pct?> = moshi.adapter<Pct?>(Pct::class.java,
            emptySet(), "pct")

    /**
     * The same Boolean adapter instance serves canAutoplay, seekingDisabled, skipOnErrorOfAdApi
     * and skipOnErrorOfAdContents.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "canAutoplay")

    private val nullableQoeAdapter: JsonAdapter<Qoe?> = moshi.adapter<Qoe?>(Qoe::class.java,
            emptySet(), "qoe")

    private val nullableVideoLocationAdapter: JsonAdapter<VideoLocation?> =
        moshi.adapter<VideoLocation?>(VideoLocation::class.java, emptySet(), "videoLocation")

    private val nullableKampLocationAdapter: JsonAdapter<KampLocation?> =
        moshi.adapter<KampLocation?>(KampLocation::class.java, emptySet(), "kampLocation")

    /**
     * The map is requested as a parameterized String-to-Any type, so Moshi decodes the vmapReq
     * object into a map whose values keep their generic JSON form.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter<Map<String, Any?>?>(Types.newParameterizedType(MutableMap::class.java,
        String::class.java, Any::class.java), emptySet(), "vmapReq")

    private val nullablePvtAdapter: JsonAdapter<Pvt?> = moshi.adapter<Pvt?>(Pvt::class.java,
            emptySet(), "pvt")

    private val nullableFeedbackDataAdapter: JsonAdapter<FeedbackData?> =
        moshi.adapter<FeedbackData?>(FeedbackData::class.java, emptySet(), "feedBackData")

    /**
     * The JSON key is resumeOffset, but the value is passed to the model as resumeOffsetSec and
     * read back from it in toJson.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "resumeOffsetSec")

    /**
     * The same instance decodes and encodes both actionReq and finishActionReq.
     */
    private val nullableKatzActionRequestAdapter: JsonAdapter<KatzActionRequest?> =
        moshi.adapter<KatzActionRequest?>(KatzActionRequest::class.java, emptySet(), "actionReq")

    private val nullablePurchaseDataAdapter: JsonAdapter<PurchaseData?> =
        moshi.adapter<PurchaseData?>(PurchaseData::class.java, emptySet(), "purchase")

    /**
     * All locals start as null, so afterwards a null local means either the key was absent or its
     * value was JSON null. The two cases matter only for the required fields: a JSON null fails at
     * once inside the loop, while an absent key fails after endObject.
     */
    public override fun fromJson(reader: JsonReader): KatzReadyNPlay {
        var linkId: String? = null
        var metaUrl: String? = null
        var uuid: String? = null
        var pit: Pit? = null
        var pct: Pct? = null
        var tid: String? = null
        var canAutoplay: Boolean? = null
        var qoe: Qoe? = null
        var videoLocation: VideoLocation? = null
        var kampLocation: KampLocation? = null
        var vmapReq: Map<String, Any?>? = null
        var pvt: Pvt? = null
        var feedBackData: FeedbackData? = null
        var seekingDisabled: Boolean? = null
        var seekUrl: String? = null
        var skipOnErrorOfAdApi: Boolean? = null
        var skipOnErrorOfAdContents: Boolean? = null
        var resumeOffset: Long? = null
        var actionReq: KatzActionRequest? = null
        var finishActionReq: KatzActionRequest? = null
        var intro: String? = null
        var purchase: PurchaseData? = null
        reader.beginObject()
        // A repeated key simply overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for linkId throws here, naming both the property and the JSON key,
                // together with the reader's path. Branches 2 and 5 do the same for uuid and tid.
                0 -> linkId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkId", "linkId", reader)
                1 -> metaUrl = this.nullableStringAdapter.fromJson(reader)
                2 -> uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                3 -> pit = this.nullablePitAdapter.fromJson(reader)
                4 -> pct = this.nullablePctAdapter.fromJson(reader)
                5 -> tid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tid", "tid", reader)
                6 -> canAutoplay = this.nullableBooleanAdapter.fromJson(reader)
                7 -> qoe = this.nullableQoeAdapter.fromJson(reader)
                8 -> videoLocation = this.nullableVideoLocationAdapter.fromJson(reader)
                9 -> kampLocation = this.nullableKampLocationAdapter.fromJson(reader)
                10 -> vmapReq = this.nullableMapOfStringAnyAdapter.fromJson(reader)
                11 -> pvt = this.nullablePvtAdapter.fromJson(reader)
                12 -> feedBackData = this.nullableFeedbackDataAdapter.fromJson(reader)
                13 -> seekingDisabled = this.nullableBooleanAdapter.fromJson(reader)
                14 -> seekUrl = this.nullableStringAdapter.fromJson(reader)
                15 -> skipOnErrorOfAdApi = this.nullableBooleanAdapter.fromJson(reader)
                16 -> skipOnErrorOfAdContents = this.nullableBooleanAdapter.fromJson(reader)
                17 -> resumeOffset = this.nullableLongAdapter.fromJson(reader)
                18 -> actionReq = this.nullableKatzActionRequestAdapter.fromJson(reader)
                19 -> finishActionReq = this.nullableKatzActionRequestAdapter.fromJson(reader)
                20 -> intro = this.nullableStringAdapter.fromJson(reader)
                21 -> purchase = this.nullablePurchaseDataAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the value must both be consumed so that the reader is
                    // positioned on the next name before hasNext is checked again.
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before any missing-property check runs, so the
        // missingProperty errors below report the position after the closing brace.
        reader.endObject()
        // The Elvis throws run in argument order, so when several required keys are missing only
        // linkId is reported. vmapReq is cast unchecked from the adapter's nullable-value map type
        // to the type the constructor declares.
        return KatzReadyNPlay(
            linkId = linkId ?: throw Util.missingProperty("linkId", "linkId", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            tid = tid ?: throw Util.missingProperty("tid", "tid", reader),
            metaUrl = metaUrl,
            pit = pit,
            pct = pct,
            canAutoplay = canAutoplay,
            qoe = qoe,
            videoLocation = videoLocation,
            kampLocation = kampLocation,
            vmapReq = vmapReq as Map<String, Any>?,
            pvt = pvt,
            feedBackData = feedBackData,
            seekingDisabled = seekingDisabled,
            seekUrl = seekUrl,
            skipOnErrorOfAdApi = skipOnErrorOfAdApi,
            skipOnErrorOfAdContents = skipOnErrorOfAdContents,
            resumeOffsetSec = resumeOffset,
            actionReq = actionReq,
            finishActionReq = finishActionReq,
            intro = intro,
            purchase = purchase
        )
    }

    /**
     * Every key is written even when its value is null; the null is handed to that property's
     * sub-adapter. The output order follows these calls, not the order of the keys in the input.
     */
    public override fun toJson(writer: JsonWriter, value_: KatzReadyNPlay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkId")
        this.stringAdapter.toJson(writer, value_.linkId)
        writer.name("metaUrl")
        this.nullableStringAdapter.toJson(writer, value_.metaUrl)
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("pit")
        this.nullablePitAdapter.toJson(writer, value_.pit)
        writer.name("pct")
        this.nullablePctAdapter.toJson(writer, value_.pct)
        writer.name("tid")
        this.stringAdapter.toJson(writer, value_.tid)
        writer.name("canAutoplay")
        this.nullableBooleanAdapter.toJson(writer, value_.canAutoplay)
        writer.name("qoe")
        this.nullableQoeAdapter.toJson(writer, value_.qoe)
        writer.name("videoLocation")
        this.nullableVideoLocationAdapter.toJson(writer, value_.videoLocation)
        writer.name("kampLocation")
        this.nullableKampLocationAdapter.toJson(writer, value_.kampLocation)
        writer.name("vmapReq")
        this.nullableMapOfStringAnyAdapter.toJson(writer, value_.vmapReq)
        writer.name("pvt")
        this.nullablePvtAdapter.toJson(writer, value_.pvt)
        writer.name("feedBackData")
        this.nullableFeedbackDataAdapter.toJson(writer, value_.feedBackData)
        writer.name("seekingDisabled")
        this.nullableBooleanAdapter.toJson(writer, value_.seekingDisabled)
        writer.name("seekUrl")
        this.nullableStringAdapter.toJson(writer, value_.seekUrl)
        writer.name("skipOnErrorOfAdApi")
        this.nullableBooleanAdapter.toJson(writer, value_.skipOnErrorOfAdApi)
        writer.name("skipOnErrorOfAdContents")
        this.nullableBooleanAdapter.toJson(writer, value_.skipOnErrorOfAdContents)
        // The property resumeOffsetSec is written under the key resumeOffset, matching the
        // index-17 branch in fromJson, so a round trip keeps the value.
        writer.name("resumeOffset")
        this.nullableLongAdapter.toJson(writer, value_.resumeOffsetSec)
        writer.name("actionReq")
        this.nullableKatzActionRequestAdapter.toJson(writer, value_.actionReq)
        writer.name("finishActionReq")
        this.nullableKatzActionRequestAdapter.toJson(writer, value_.finishActionReq)
        writer.name("intro")
        this.nullableStringAdapter.toJson(writer, value_.intro)
        writer.name("purchase")
        this.nullablePurchaseDataAdapter.toJson(writer, value_.purchase)
        writer.endObject()
    }
}
