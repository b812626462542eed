/*
 * Reads and writes PlaylistGroup.Extra, which holds a group title and the next, previous and
 * current playlists, as a JSON object whose keys are all optional. fromJson fills local variables
 * key by key and builds the Extra once the object closes. toJson writes the four keys in a fixed
 * order.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistGroup_ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistGroup.Extra>() {

  private val options: JsonReader.Options = JsonReader.Options.of("groupTitle",
      "nextPlaylist", "prevPlaylist", "currentPlaylist")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "groupTitle")

  /**
   * A single Playlist adapter serves all three playlist keys. If Moshi resolves it to
   * PlaylistJsonAdapter, any present playlist must carry all of its required fields, or the whole
   * Extra fails to read.
   */
  private val nullablePlaylistAdapter: JsonAdapter<Playlist?> = moshi.adapter(
      Playlist::class.java, emptySet(), "nextPlaylist")

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "PlaylistGroup.Extra" + ")"
  }

  override fun fromJson(reader: JsonReader): PlaylistGroup.Extra {
    var groupTitle: String? = null
    var nextPlaylist: Playlist? = null
    var prevPlaylist: Playlist? = null
    var currentPlaylist: Playlist? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order: 0 is the title, 1 next, 2 previous and 3 current. An
      // absent key or a JSON null leaves that property null.
      when (reader.selectName(options)) {
        0 -> groupTitle = nullableStringAdapter.fromJson(reader)
        1 -> nextPlaylist = nullablePlaylistAdapter.fromJson(reader)
        2 -> prevPlaylist = nullablePlaylistAdapter.fromJson(reader)
        3 -> currentPlaylist = nullablePlaylistAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are skipped, so only malformed values under the four known keys can
          // fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaylistGroup.Extra(
        groupTitle = groupTitle,
        nextPlaylist = nextPlaylist,
        prevPlaylist = prevPlaylist,
        currentPlaylist = currentPlaylist)
  }

  /**
   * As in the group adapter, a null Extra throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PlaylistGroup.Extra?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("groupTitle")
    nullableStringAdapter.toJson(writer, value_.groupTitle)
    writer.name("nextPlaylist")
    nullablePlaylistAdapter.toJson(writer, value_.nextPlaylist)
    writer.name("prevPlaylist")
    nullablePlaylistAdapter.toJson(writer, value_.prevPlaylist)
    writer.name("currentPlaylist")
    nullablePlaylistAdapter.toJson(writer, value_.currentPlaylist)
    writer.endObject()
  }
}
