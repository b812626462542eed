/*
 * Converts between JSON objects and VideoMeta values with Moshi. fromJson walks the object's keys
 * once, matches each against the options table by position, and hands the value to a per-type
 * delegate adapter fetched from the Moshi instance at construction. Values are held in local
 * nullable variables until endObject, after which six required properties are checked and the
 * constructor is called. toJson writes the same keys in the same order, so its output read back by
 * fromJson gives the same properties. Nested types such as Crew, Like, Link and Comment are
 * delegated to whatever adapters Moshi supplies for them.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VideoMetaJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMeta>() {
    /**
     * Key table for selectName: the position of each name is the case number used in fromJson, so
     * "videoId" is 0 and "videoDescription" is 40. Inserting or reordering a name here without
     * renumbering every later case sends values into the wrong variables. The JSON key
     * "resumePlayback" at position 13 fills the resumePlaybackPercent property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("videoId", "programId", "videoType", "playCount",
            "likeCount", "ccuCountText", "title", "programTitle", "programTitleImageUrl",
            "programProfileUrl", "episodeTitle", "synopsis", "ratingAge", "resumePlayback",
            "thumbnailUrl", "durationText", "videoLabel", "crew", "like", "status", "premiereTime",
            "linkList", "programUrl", "videoUrl", "purchaseInfo", "isFree", "feedbackData",
            "playlistVideoIndex", "tags", "isOriginal", "isFullVod", "comment", "wasLive",
            "isChattingDisabled", "liveChattingUrl", "isUserPurchaseValid", "userPurchaseDate",
            "userPurchaseExpireDate", "userPurchaseStatusMessage", "channelId", "videoDescription")

    /**
     * Shared by videoId, programId, playCount and likeCount; the third argument names the property
     * for Moshi's lookup, yet the adapter is reused for all four required Long properties.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "videoId")

    /**
     * Required enum; what happens on an unrecognised name is decided by the adapter Moshi returns
     * for VideoType.
     */
    private val videoTypeAdapter: JsonAdapter<VideoType> = moshi.adapter(VideoType::class.java,
        emptySet(), "videoType")

    /**
     * Reused for every optional String property, from ccuCountText through videoDescription, so a
     * JSON null simply yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ccuCountText")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "ratingAge")

    /**
     * Boxed Int type so that a JSON null reads as null; it serves both resumePlayback and
     * playlistVideoIndex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "resumePlaybackPercent")

    /**
     * videoLabel has no fixed shape, so Moshi's Object adapter picks the runtime type from the
     * JSON token: objects become maps, arrays lists, numbers Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "videoLabel")

    private val nullableCrewAdapter: JsonAdapter<VideoMeta.Crew?> =
        moshi.adapter(VideoMeta.Crew::class.java, emptySet(), "crew")

    private val nullableLikeAdapter: JsonAdapter<VideoMeta.Like?> =
        moshi.adapter(VideoMeta.Like::class.java, emptySet(), "like")

    /**
     * Built from a parameterized List<Link> type so each element is converted by the adapter Moshi
     * holds for Link.
     */
    private val nullableListOfLinkAdapter: JsonAdapter<List<VideoMeta.Link>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoMeta.Link::class.java),
            emptySet(), "linkList")

    private val nullablePurchaseInfoAdapter: JsonAdapter<VideoMeta.PurchaseInfo?> =
        moshi.adapter(VideoMeta.PurchaseInfo::class.java, emptySet(), "purchaseInfo")

    /**
     * Boxed Boolean shared by the six optional flags, among them isFree, wasLive and
     * isUserPurchaseValid.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFree")

    private val nullableFeedbackDataAdapter: JsonAdapter<FeedbackData?> =
        moshi.adapter(FeedbackData::class.java, emptySet(), "feedbackData")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tags")

    private val nullableCommentAdapter: JsonAdapter<VideoMeta.Comment?> =
        moshi.adapter(VideoMeta.Comment::class.java, emptySet(), "comment")

    /**
     * Only channelId uses the nullable Long; the other four Long properties are required and go
     * through longAdapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "channelId")

    /**
     * Reads one JSON object into a VideoMeta. Each property starts as null so that after the loop
     * null means the key never appeared or held null; a repeated key overwrites the earlier value.
     * For example {"videoId":5,"extra":[1]} stores 5, skips "extra", then fails after the loop
     * because programId is missing.
     */
    override fun fromJson(reader: JsonReader): VideoMeta {
        reader.beginObject()
        var videoId: Long? = null
        var programId: Long? = null
        var videoType: VideoType? = null
        var playCount: Long? = null
        var likeCount: Long? = null
        var ccuCountText: String? = null
        var title: String? = null
        var programTitle: String? = null
        var programTitleImageUrl: String? = null
        var programProfileUrl: String? = null
        var episodeTitle: String? = null
        var synopsis: String? = null
        var ratingAge: Int? = null
        var resumePlaybackPercent: Int? = null
        var thumbnailUrl: String? = null
        var durationText: String? = null
        var videoLabel: Any? = null
        var crew: VideoMeta.Crew? = null
        var like: VideoMeta.Like? = null
        var status: String? = null
        var premiereTime: String? = null
        var linkList: List<VideoMeta.Link>? = null
        var programUrl: String? = null
        var videoUrl: String? = null
        var purchaseInfo: VideoMeta.PurchaseInfo? = null
        var isFree: Boolean? = null
        var feedbackData: FeedbackData? = null
        var playlistVideoIndex: Int? = null
        var tags: List<String>? = null
        var isOriginal: Boolean? = null
        var isFullVod: Boolean? = null
        var comment: VideoMeta.Comment? = null
        var wasLive: Boolean? = null
        var isChattingDisabled: Boolean? = null
        var liveChattingUrl: String? = null
        var isUserPurchaseValid: Boolean? = null
        var userPurchaseDate: String? = null
        var userPurchaseExpireDate: String? = null
        var userPurchaseStatusMessage: String? = null
        var channelId: Long? = null
        var videoDescription: String? = null
        // selectName returns the key's index in options, or -1 for any key not in the table.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Required property: an explicit JSON null is rejected here with the property
                    // name and reader path, while an absent key is caught only after the loop.
                    videoId = longAdapter.fromJson(reader)
                    if (videoId == null) {
                        throw Util.unexpectedNull("videoId", "videoId", reader)
                    }
                }
                1 -> programId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("programId", "programId", reader)
                2 -> videoType = videoTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoType", "videoType", reader)
                3 -> playCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playCount", "playCount", reader)
                4 -> likeCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)
                5 -> ccuCountText = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> programTitle = nullableStringAdapter.fromJson(reader)
                8 -> programTitleImageUrl = nullableStringAdapter.fromJson(reader)
                9 -> programProfileUrl = nullableStringAdapter.fromJson(reader)
                10 -> episodeTitle = nullableStringAdapter.fromJson(reader)
                11 -> synopsis = nullableStringAdapter.fromJson(reader)
                // ratingAge is the only required Int and uses the non-null intAdapter; a null here
                // is an error just like the Long identifiers.
                12 -> ratingAge = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ratingAge", "ratingAge", reader)
                // The key "resumePlayback" lands in resumePlaybackPercent; both a null and an
                // absent key leave it null.
                13 -> resumePlaybackPercent = nullableIntAdapter.fromJson(reader)
                14 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                15 -> durationText = nullableStringAdapter.fromJson(reader)
                16 -> videoLabel = nullableAnyAdapter.fromJson(reader)
                17 -> crew = nullableCrewAdapter.fromJson(reader)
                18 -> like = nullableLikeAdapter.fromJson(reader)
                19 -> status = nullableStringAdapter.fromJson(reader)
                20 -> premiereTime = nullableStringAdapter.fromJson(reader)
                21 -> linkList = nullableListOfLinkAdapter.fromJson(reader)
                22 -> programUrl = nullableStringAdapter.fromJson(reader)
                23 -> videoUrl = nullableStringAdapter.fromJson(reader)
                24 -> purchaseInfo = nullablePurchaseInfoAdapter.fromJson(reader)
                25 -> isFree = nullableBooleanAdapter.fromJson(reader)
                26 -> feedbackData = nullableFeedbackDataAdapter.fromJson(reader)
                27 -> playlistVideoIndex = nullableIntAdapter.fromJson(reader)
                28 -> tags = nullableListOfStringAdapter.fromJson(reader)
                29 -> isOriginal = nullableBooleanAdapter.fromJson(reader)
                30 -> isFullVod = nullableBooleanAdapter.fromJson(reader)
                31 -> comment = nullableCommentAdapter.fromJson(reader)
                32 -> wasLive = nullableBooleanAdapter.fromJson(reader)
                33 -> isChattingDisabled = nullableBooleanAdapter.fromJson(reader)
                34 -> liveChattingUrl = nullableStringAdapter.fromJson(reader)
                35 -> isUserPurchaseValid = nullableBooleanAdapter.fromJson(reader)
                36 -> userPurchaseDate = nullableStringAdapter.fromJson(reader)
                37 -> userPurchaseExpireDate = nullableStringAdapter.fromJson(reader)
                38 -> userPurchaseStatusMessage = nullableStringAdapter.fromJson(reader)
                39 -> channelId = nullableLongAdapter.fromJson(reader)
                40 -> videoDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: the name must be consumed before the value, and skipValue
                    // discards a whole nested object or array, keeping the reader positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required checks, so a missing property is reported only after
        // the whole object has been consumed.
        reader.endObject()
        // Required values are unwrapped with missingProperty errors; optional ones pass through as
        // read, so a JSON null and an absent key give the same null.
        return VideoMeta(
            videoId = videoId ?: throw Util.missingProperty("videoId", "videoId", reader),
            programId = programId ?: throw Util.missingProperty("programId", "programId", reader),
            videoType = videoType ?: throw Util.missingProperty("videoType", "videoType", reader),
            playCount = playCount ?: throw Util.missingProperty("playCount", "playCount", reader),
            likeCount = likeCount ?: throw Util.missingProperty("likeCount", "likeCount", reader),
            ccuCountText = ccuCountText,
            title = title,
            programTitle = programTitle,
            programTitleImageUrl = programTitleImageUrl,
            programProfileUrl = programProfileUrl,
            episodeTitle = episodeTitle,
            synopsis = synopsis,
            ratingAge = ratingAge ?: throw Util.missingProperty("ratingAge", "ratingAge", reader),
            resumePlaybackPercent = resumePlaybackPercent,
            thumbnailUrl = thumbnailUrl,
            durationText = durationText,
            videoLabel = videoLabel,
            crew = crew,
            like = like,
            status = status,
            premiereTime = premiereTime,
            linkList = linkList,
            programUrl = programUrl,
            videoUrl = videoUrl,
            purchaseInfo = purchaseInfo,
            isFree = isFree,
            feedbackData = feedbackData,
            playlistVideoIndex = playlistVideoIndex,
            tags = tags,
            isOriginal = isOriginal,
            isFullVod = isFullVod,
            comment = comment,
            wasLive = wasLive,
            isChattingDisabled = isChattingDisabled,
            liveChattingUrl = liveChattingUrl,
            isUserPurchaseValid = isUserPurchaseValid,
            userPurchaseDate = userPurchaseDate,
            userPurchaseExpireDate = userPurchaseExpireDate,
            userPurchaseStatusMessage = userPurchaseStatusMessage,
            channelId = channelId,
            videoDescription = videoDescription
        )
    }

    /**
     * Writes every property in the options order. A null value_ is refused; callers that need null
     * support wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: VideoMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional properties are handed to their adapters even when null; whether the key is then
        // emitted with null or dropped follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("videoId")
        longAdapter.toJson(writer, value_.videoId)
        writer.name("programId")
        longAdapter.toJson(writer, value_.programId)
        writer.name("videoType")
        videoTypeAdapter.toJson(writer, value_.videoType)
        writer.name("playCount")
        longAdapter.toJson(writer, value_.playCount)
        writer.name("likeCount")
        longAdapter.toJson(writer, value_.likeCount)
        writer.name("ccuCountText")
        nullableStringAdapter.toJson(writer, value_.ccuCountText)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("programTitle")
        nullableStringAdapter.toJson(writer, value_.programTitle)
        writer.name("programTitleImageUrl")
        nullableStringAdapter.toJson(writer, value_.programTitleImageUrl)
        writer.name("programProfileUrl")
        nullableStringAdapter.toJson(writer, value_.programProfileUrl)
        writer.name("episodeTitle")
        nullableStringAdapter.toJson(writer, value_.episodeTitle)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value_.synopsis)
        writer.name("ratingAge")
        intAdapter.toJson(writer, value_.ratingAge)
        // Writes under "resumePlayback", the same key fromJson reads, so the property name and the
        // JSON key differ consistently in both directions.
        writer.name("resumePlayback")
        nullableIntAdapter.toJson(writer, value_.resumePlaybackPercent)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("durationText")
        nullableStringAdapter.toJson(writer, value_.durationText)
        writer.name("videoLabel")
        nullableAnyAdapter.toJson(writer, value_.videoLabel)
        writer.name("crew")
        nullableCrewAdapter.toJson(writer, value_.crew)
        writer.name("like")
        nullableLikeAdapter.toJson(writer, value_.like)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("premiereTime")
        nullableStringAdapter.toJson(writer, value_.premiereTime)
        writer.name("linkList")
        nullableListOfLinkAdapter.toJson(writer, value_.linkList)
        writer.name("programUrl")
        nullableStringAdapter.toJson(writer, value_.programUrl)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("purchaseInfo")
        nullablePurchaseInfoAdapter.toJson(writer, value_.purchaseInfo)
        writer.name("isFree")
        nullableBooleanAdapter.toJson(writer, value_.isFree)
        writer.name("feedbackData")
        nullableFeedbackDataAdapter.toJson(writer, value_.feedbackData)
        writer.name("playlistVideoIndex")
        nullableIntAdapter.toJson(writer, value_.playlistVideoIndex)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("isOriginal")
        nullableBooleanAdapter.toJson(writer, value_.isOriginal)
        writer.name("isFullVod")
        nullableBooleanAdapter.toJson(writer, value_.isFullVod)
        writer.name("comment")
        nullableCommentAdapter.toJson(writer, value_.comment)
        writer.name("wasLive")
        nullableBooleanAdapter.toJson(writer, value_.wasLive)
        writer.name("isChattingDisabled")
        nullableBooleanAdapter.toJson(writer, value_.isChattingDisabled)
        writer.name("liveChattingUrl")
        nullableStringAdapter.toJson(writer, value_.liveChattingUrl)
        writer.name("isUserPurchaseValid")
        nullableBooleanAdapter.toJson(writer, value_.isUserPurchaseValid)
        writer.name("userPurchaseDate")
        nullableStringAdapter.toJson(writer, value_.userPurchaseDate)
        writer.name("userPurchaseExpireDate")
        nullableStringAdapter.toJson(writer, value_.userPurchaseExpireDate)
        writer.name("userPurchaseStatusMessage")
        nullableStringAdapter.toJson(writer, value_.userPurchaseStatusMessage)
        writer.name("channelId")
        nullableLongAdapter.toJson(writer, value_.channelId)
        writer.name("videoDescription")
        nullableStringAdapter.toJson(writer, value_.videoDescription)
        writer.endObject()
    }

    /**
     * Capacity 31 equals the result's length: 21 characters of "GeneratedJsonAdapter(", 9 of
     * "VideoMeta" and 1 of ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VideoMeta").append(')')
    }
}
