/*
 * Reads and writes a Playlist as a JSON object in which all nine keys must be present and
 * non-null. fromJson collects values into nullable locals while scanning the keys. Once the object
 * has closed, it checks each local and passes it to the Playlist constructor. toJson writes the
 * nine keys in the same order as the options table. Three adapters cover the fields by type: one
 * for the two Long ids, one for the five strings and one for the two Ints.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {

  /**
   * Indexes 0 to 8 in fromJson's when follow this order, so a key has to be added or moved in both
   * places together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playlistId",
      "name", "videoCount", "thumbnailUrl", "videoUrl", "videoId", "videoType", "videoTitle",
      "ageLimit")

  /**
   * These adapters are requested as non-nullable types. A JSON null under any key ends the read
   * with an exception, raised either by the adapter itself or by unexpectedNull after it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "playlistId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "videoCount")

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "Playlist" + ")"
  }

  override fun fromJson(reader: JsonReader): Playlist {
    var playlistId: Long? = null
    var name: String? = null
    var videoCount: Int? = null
    var thumbnailUrl: String? = null
    var videoUrl: String? = null
    var videoId: Long? = null
    var videoType: String? = null
    var videoTitle: String? = null
    var ageLimit: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch fails at once when the read value is null, naming the property and the
        // reader's current path. It does not wait for the end of the object.
        0 -> playlistId = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("playlistId", "playlistId", reader)
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> videoCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("videoCount", "videoCount", reader)
        3 -> thumbnailUrl = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
        4 -> videoUrl = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("videoUrl", "videoUrl", reader)
        5 -> videoId = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("videoId", "videoId", reader)
        6 -> videoType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("videoType", "videoType", reader)
        7 -> videoTitle = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("videoTitle", "videoTitle", reader)
        8 -> ageLimit = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ageLimit", "ageLimit", reader)
        -1 -> {
          // Extra keys are skipped, so only an absent or null value under one of the nine known
          // keys can fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after endObject, in the order the arguments are written. The
    // first missing key in that order is the one reported. For {"playlistId":5}, the error names
    // name, because playlistId has a value and name is checked next.
    return Playlist(
        playlistId = playlistId ?: throw Util.missingProperty("playlistId", "playlistId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        videoCount = videoCount ?: throw Util.missingProperty("videoCount", "videoCount", reader),
        thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl",
            reader),
        videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
        videoId = videoId ?: throw Util.missingProperty("videoId", "videoId", reader),
        videoType = videoType ?: throw Util.missingProperty("videoType", "videoType", reader),
        videoTitle = videoTitle ?: throw Util.missingProperty("videoTitle", "videoTitle", reader),
        ageLimit = ageLimit ?: throw Util.missingProperty("ageLimit", "ageLimit", reader))
  }

  /**
   * A null Playlist throws instead of being written as JSON null. Wrapping this adapter as the
   * message says is what lets null through.
   */
  override fun toJson(writer: JsonWriter, value_: Playlist?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("playlistId")
    longAdapter.toJson(writer, value_.playlistId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("videoCount")
    intAdapter.toJson(writer, value_.videoCount)
    writer.name("thumbnailUrl")
    stringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("videoUrl")
    stringAdapter.toJson(writer, value_.videoUrl)
    writer.name("videoId")
    longAdapter.toJson(writer, value_.videoId)
    writer.name("videoType")
    stringAdapter.toJson(writer, value_.videoType)
    writer.name("videoTitle")
    stringAdapter.toJson(writer, value_.videoTitle)
    writer.name("ageLimit")
    intAdapter.toJson(writer, value_.ageLimit)
    writer.endObject()
  }
}
