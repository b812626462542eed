/*
 * Reads and writes LiveLinkResult as a JSON object of eight keys. fromJson walks the object once,
 * matches each key against an option table and decodes its value with a delegate adapter chosen by
 * type, then calls the constructor with whatever it collected. Delegates are fetched from Moshi
 * once, when this adapter is built, and fields of the same type share one: a single delegate
 * serves all three Booleans and another serves both URL strings. toJson writes all eight keys in a
 * fixed order through the same delegates.
 */
package com.kakao.tv.player.model.klimt

import com.kakao.tv.player.model.KakaoLinkMeta
import com.kakao.tv.player.model.impression.LiveLink
import com.kakao.tv.player.model.rating.Rating
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see [LiveLinkResult]
 */
@Suppress("unused", "RedundantVisibilityModifier", "DEPRECATION")
public class LiveLinkResultJsonAdapter(moshi: Moshi) : JsonAdapter<LiveLinkResult>() {
    /**
     * Indices 0 to 7 follow this order and are what the when in fromJson switches on; the second
     * entry is the JSON name kakaoLink, not the property name kakaoLinkMeta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liveLink", "kakaoLink",
            "shouldHideInKakaoTV", "shouldShowHDLabel", "rating", "nextItemUrl",
            "relatedItemUrl", "enableDVR")

    private val nullableLiveLinkAdapter: JsonAdapter<LiveLink?> =
            moshi.adapter(LiveLink::class.java, emptySet(), "liveLink")

    private val nullableKakaoLinkMetaAdapter: JsonAdapter<KakaoLinkMeta?> =
            moshi.adapter(KakaoLinkMeta::class.java, emptySet(), "kakaoLinkMeta")

    /**
     * javaObjectType requests the boxed Boolean type, so the decoded value can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "shouldHideInKakaoTV")

    private val nullableRatingAdapter: JsonAdapter<Rating?> = moshi.adapter(Rating::class.java,
            emptySet(), "rating")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nextItemUrl")

    /**
     * Capacity 36 matches the length of GeneratedJsonAdapter(LiveLinkResult): 21 + 14 + 1
     * characters.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LiveLinkResult").append(')') }

    public override fun fromJson(reader: JsonReader): LiveLinkResult {
        var liveLink: LiveLink? = null
        var kakaoLinkMeta: KakaoLinkMeta? = null
        var shouldHideInKakaoTV: Boolean? = null
        var shouldShowHDLabel: Boolean? = null
        var rating: Rating? = null
        var nextItemUrl: String? = null
        var relatedItemUrl: String? = null
        var enableDVR: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a key never seen leaves its local at
            // null, which the constructor accepts because every parameter is nullable.
            when (reader.selectName(options)) {
                0 -> liveLink = nullableLiveLinkAdapter.fromJson(reader)
                1 -> kakaoLinkMeta = nullableKakaoLinkMetaAdapter.fromJson(reader)
                2 -> shouldHideInKakaoTV = nullableBooleanAdapter.fromJson(reader)
                3 -> shouldShowHDLabel = nullableBooleanAdapter.fromJson(reader)
                4 -> rating = nullableRatingAdapter.fromJson(reader)
                5 -> nextItemUrl = nullableStringAdapter.fromJson(reader)
                6 -> relatedItemUrl = nullableStringAdapter.fromJson(reader)
                7 -> enableDVR = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // On -1 no name was consumed, so the name and its whole value, including any
                    // nested object or array, are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // rating is internal in LiveLinkResult, and this adapter can still pass and read it
        // because both are compiled in the same module.
        return LiveLinkResult(
                liveLink = liveLink,
                kakaoLinkMeta = kakaoLinkMeta,
                shouldHideInKakaoTV = shouldHideInKakaoTV,
                shouldShowHDLabel = shouldShowHDLabel,
                rating = rating,
                nextItemUrl = nextItemUrl,
                relatedItemUrl = relatedItemUrl,
                enableDVR = enableDVR
                )
    }

    public override fun toJson(writer: JsonWriter, value_: LiveLinkResult?) {
        // A null value throws instead of writing JSON null; callers that need null support wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveLink")
        nullableLiveLinkAdapter.toJson(writer, value_.liveLink)
        // The property kakaoLinkMeta is written under the key kakaoLink, the same name that
        // fromJson reads, so output can be read back.
        writer.name("kakaoLink")
        nullableKakaoLinkMetaAdapter.toJson(writer, value_.kakaoLinkMeta)
        writer.name("shouldHideInKakaoTV")
        nullableBooleanAdapter.toJson(writer, value_.shouldHideInKakaoTV)
        writer.name("shouldShowHDLabel")
        nullableBooleanAdapter.toJson(writer, value_.shouldShowHDLabel)
        writer.name("rating")
        nullableRatingAdapter.toJson(writer, value_.rating)
        writer.name("nextItemUrl")
        nullableStringAdapter.toJson(writer, value_.nextItemUrl)
        writer.name("relatedItemUrl")
        nullableStringAdapter.toJson(writer, value_.relatedItemUrl)
        writer.name("enableDVR")
        nullableBooleanAdapter.toJson(writer, value_.enableDVR)
        writer.endObject()
    }
}
