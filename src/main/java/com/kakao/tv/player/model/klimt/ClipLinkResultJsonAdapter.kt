/*
 * Converts ClipLinkResult to and from JSON with nine keys, passing nested ClipLink, KakaoLinkMeta
 * and Rating values to adapters obtained from Moshi. Unlike the mask-based adapters, it has no
 * defaults to apply: fromJson collects each value into a local, leaves absent ones null and calls
 * the constructor by name. canAutoPlayAtFeed is the only required key. toJson writes all nine keys
 * in the same order as options.
 */
package com.kakao.tv.player.model.klimt

import com.kakao.tv.player.model.KakaoLinkMeta
import com.kakao.tv.player.model.impression.ClipLink
import com.kakao.tv.player.model.rating.Rating
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClipLinkResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClipLinkResult>() {
  /**
   * Indices 0 to 8 here are the branches of the when in fromJson, so inserting or reordering a
   * name shifts every branch after it.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("clipLink", "canAutoPlayAtFeed", "kakaoLink", "shouldHideInKakaoTV",
          "shouldShowHDLabel", "rating", "nextItemUrl", "relatedItemUrl", "firstFrameThumbnail")

  private val nullableClipLinkAdapter: JsonAdapter<ClipLink?> =
      moshi.adapter(ClipLink::class.java, emptySet(), "clipLink")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isCanAutoPlayAtFeed")

  private val nullableKakaoLinkMetaAdapter: JsonAdapter<KakaoLinkMeta?> =
      moshi.adapter(KakaoLinkMeta::class.java, emptySet(), "kakaoLinkMeta")

  /**
   * Shared by shouldHideInKakaoTV and shouldShowHDLabel; the name passed is only the first user's,
   * and javaObjectType lets it return null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldHideInKakaoTV")

  private val nullableRatingAdapter: JsonAdapter<Rating?> =
      moshi.adapter(Rating::class.java, emptySet(), "rating")

  /**
   * Serves all three string fields: nextItemUrl, relatedItemUrl and firstFrameThumbnail.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nextItemUrl")

  override fun fromJson(reader: JsonReader): ClipLinkResult {
    var clipLink: ClipLink? = null
    // Null here means the key has not been seen; after the loop, that null leads to
    // missingProperty.
    var canAutoPlayAtFeed: Boolean? = null
    var kakaoLink: KakaoLinkMeta? = null
    var shouldHideInKakaoTV: Boolean? = null
    var shouldShowHDLabel : Boolean? = null
    var rating: Rating? = null
    var nextItemUrl: String? = null
    var relatedItemUrl: String? = null
    var firstFrameThumbnail: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, since each branch simply overwrites the local.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> clipLink = nullableClipLinkAdapter.fromJson(reader)
        // An explicit null is reported as an unexpected null, naming both the property and the
        // JSON key, which is a different error from the missing-key case below.
        1 -> canAutoPlayAtFeed = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("isCanAutoPlayAtFeed", "canAutoPlayAtFeed", reader)
        2 -> kakaoLink = nullableKakaoLinkMetaAdapter.fromJson(reader)
        3 -> shouldHideInKakaoTV = nullableBooleanAdapter.fromJson(reader)
        4 -> shouldShowHDLabel = nullableBooleanAdapter.fromJson(reader)
        5 -> rating = nullableRatingAdapter.fromJson(reader)
        6 -> nextItemUrl = nullableStringAdapter.fromJson(reader)
        7 -> relatedItemUrl = nullableStringAdapter.fromJson(reader)
        8 -> firstFrameThumbnail = nullableStringAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    // For example, {"clipLink":null} without canAutoPlayAtFeed fails here, while
    // {"canAutoPlayAtFeed":true} alone yields an object with the other eight properties null.
    return ClipLinkResult(
        clipLink = clipLink,
        isCanAutoPlayAtFeed = canAutoPlayAtFeed
                ?: throw Util.missingProperty("isCanAutoPlayAtFeed", "canAutoPlayAtFeed", reader),
        kakaoLinkMeta = kakaoLink,
        shouldHideInKakaoTV = shouldHideInKakaoTV,
        shouldShowHDLabel = shouldShowHDLabel,
        rating = rating,
        nextItemUrl = nextItemUrl,
        relatedItemUrl = relatedItemUrl,
        firstFrameThumbnail = firstFrameThumbnail
    )
  }

  /**
   * Null nullable fields are still passed to the writer, whose own settings decide whether each
   * name and null is emitted.
   */
  override fun toJson(writer: JsonWriter, value_: ClipLinkResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("clipLink")
    nullableClipLinkAdapter.toJson(writer, value_.clipLink)
    writer.name("canAutoPlayAtFeed")
    booleanAdapter.toJson(writer, value_.isCanAutoPlayAtFeed)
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
    writer.name("firstFrameThumbnail")
    nullableStringAdapter.toJson(writer, value_.firstFrameThumbnail)
    writer.endObject()
  }

  /**
   * 36 is 21 for the prefix, 14 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ClipLinkResult").append(')') }

}
