/*
 * Reads and writes a PlaylistGroup as a JSON object, using one adapter per field type that is
 * fetched once from the Moshi instance when the adapter is built. Reading walks the object's keys,
 * matches each against the options table and fills local variables, then builds the group once the
 * object closes. Writing emits all six keys in a fixed order. Every field is optional, so a
 * missing key or an explicit JSON null leaves that property null. The feedback data travels under
 * the key commonFeedbackData rather than its property name.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaylistGroupJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistGroup>() {

  /**
   * Key order here fixes the indexes that fromJson's when branches test, so adding or reordering a
   * key means renumbering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "list", "totalCount", "hasMore", "extra", "commonFeedbackData",
      "_links")

  /**
   * The adapter is requested for the parameterized type List<VideoMeta>, so each element is read
   * through whatever adapter Moshi supplies for VideoMeta.
   */
  private val nullableListOfVideoMetaAdapter: JsonAdapter<List<VideoMeta>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, VideoMeta::class.java), emptySet(),
      "list")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "hasMore")

  private val nullableExtraAdapter: JsonAdapter<PlaylistGroup.Extra?> = moshi.adapter(
      PlaylistGroup.Extra::class.java, emptySet(), "extra")

  private val nullableFeedbackDataAdapter: JsonAdapter<FeedbackData?> = moshi.adapter(
      FeedbackData::class.java, emptySet(), "feedbackData")

  private val nullableVideoLinksAdapter: JsonAdapter<VideoLinks?> = moshi.adapter(
      VideoLinks::class.java, emptySet(), "_links")

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "PlaylistGroup" + ")"
  }

  override fun fromJson(reader: JsonReader): PlaylistGroup {
    var list: List<VideoMeta>? = null
    var totalCount: Int? = null
    var hasMore: Boolean? = null
    var extra: PlaylistGroup.Extra? = null
    var feedbackData: FeedbackData? = null
    var _links: VideoLinks? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching option, or -1 when nothing matches. A
      // repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> list = nullableListOfVideoMetaAdapter.fromJson(reader)
        1 -> totalCount = nullableIntAdapter.fromJson(reader)
        2 -> hasMore = nullableBooleanAdapter.fromJson(reader)
        3 -> extra = nullableExtraAdapter.fromJson(reader)
        4 -> feedbackData = nullableFeedbackDataAdapter.fromJson(reader)
        5 -> _links = nullableVideoLinksAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are dropped name and value together, so JSON fields the model lacks are
          // ignored instead of failing the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaylistGroup(
        list = list,
        totalCount = totalCount,
        hasMore = hasMore,
        extra = extra,
        feedbackData = feedbackData,
        _links = _links)
  }

  /**
   * A null group throws instead of being written as JSON null; callers that need JSON null use the
   * wrapper named in the message. Null properties are still passed on, so whether they appear as
   * null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PlaylistGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("list")
    nullableListOfVideoMetaAdapter.toJson(writer, value_.list)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.name("hasMore")
    nullableBooleanAdapter.toJson(writer, value_.hasMore)
    writer.name("extra")
    nullableExtraAdapter.toJson(writer, value_.extra)
    writer.name("commonFeedbackData")
    nullableFeedbackDataAdapter.toJson(writer, value_.feedbackData)
    writer.name("_links")
    nullableVideoLinksAdapter.toJson(writer, value_._links)
    writer.endObject()
  }
}
