/*
 * Reads and writes a link made of two required strings, title and url. Both keys share a single
 * non-null string adapter. fromJson rejects an explicit null as it reads each value and rejects an
 * absent key after the object closes, so a Link is built only when both are present.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoMeta_LinkJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMeta.Link>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

    /**
     * Looked up under the name title but reused for url as well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VideoMeta.Link").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoMeta.Link {
        var title: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here stops parsing at once with an error naming the property and the
                // reader's path, before any later keys are read.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in argument order, so an object missing both keys reports title first.
        return VideoMeta.Link(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoMeta.Link?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
