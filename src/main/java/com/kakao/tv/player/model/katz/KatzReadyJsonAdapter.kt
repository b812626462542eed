/*
 * Converts KatzReady objects to and from JSON objects with Moshi. The adapters for String, Pit and
 * Pct are fetched once from the supplied Moshi, and both directions use them. fromJson walks the
 * object's keys and matches each one to an index in options. It hands the value to the matching
 * adapter and builds KatzReady only after endObject, so it can check that required keys were
 * present. toJson writes all six keys in a fixed order.
 */
package com.kakao.tv.player.model.katz

import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class KatzReadyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KatzReady>() {
  /**
   * The indices 0 to 5 of these names are the branch numbers in fromJson, so reordering or
   * inserting a name means renumbering those branches; selectName returns -1 for any name not
   * listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("linkId",
      "metaUrl", "uuid", "pit", "pct", "tid")

  /**
   * A single String adapter serves linkId, metaUrl, uuid and tid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "linkId")

  private val nullablePitAdapter: JsonAdapter<Pit?> = moshi.adapter(Pit::class.java,
      emptySet(), "pit")

  private val nullablePctAdapter: JsonAdapter<Pct?> = moshi.adapter(Pct::class.java,
      emptySet(), "pct")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("KatzReady").append(')') }

  override fun fromJson(reader: JsonReader): KatzReady {
    var linkId: String? = null
    var metaUrl: String? = null
    var uuid: String? = null
    var pit: Pit? = null
    var pct: Pct? = null
    var tid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: key "pit" matches index 3 and goes to the nullable Pit adapter, while an unknown
      // key such as "foo" gives -1 and is skipped along with its value.
      when (reader.selectName(this.options)) {
        // An explicit JSON null for a String field fails here with unexpectedNull, which is a
        // different error from a key that never appears (see missingProperty below).
        0 -> linkId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkId",
            "linkId", reader)
        1 -> metaUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaUrl",
            "metaUrl", reader)
        2 -> uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
            "uuid", reader)
        // pit and pct accept JSON null as well as an absent key, and in both cases stay null.
        3 -> pit = this.nullablePitAdapter.fromJson(reader)
        4 -> pct = this.nullablePctAdapter.fromJson(reader)
        5 -> tid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tid", "tid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local still null here means its key never appeared, and missingProperty throws;
    // when a key repeats, the last value read wins because each branch overwrites.
    return KatzReady(
        linkId = linkId ?: throw Util.missingProperty("linkId", "linkId", reader),
        metaUrl = metaUrl ?: throw Util.missingProperty("metaUrl", "metaUrl", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        pit = pit,
        pct = pct,
        tid = tid ?: throw Util.missingProperty("tid", "tid", reader)
    )
  }

  /**
   * A null top-level value is rejected; pit and pct are still written by name even when null, with
   * the nullable adapters handling the null.
   */
  override fun toJson(writer: JsonWriter, value_: KatzReady?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linkId")
    this.stringAdapter.toJson(writer, value_.linkId)
    writer.name("metaUrl")
    this.stringAdapter.toJson(writer, value_.metaUrl)
    writer.name("uuid")
    this.stringAdapter.toJson(writer, value_.uuid)
    writer.name("pit")
    this.nullablePitAdapter.toJson(writer, value_.pit)
    writer.name("pct")
    this.nullablePctAdapter.toJson(writer, value_.pct)
    writer.name("tid")
    this.stringAdapter.toJson(writer, value_.tid)
    writer.endObject()
  }
}
