/*
 * Converts TKmp objects to and from a JSON object with the keys "dar" and "pts". Each value is
 * handled by an adapter obtained from the given Moshi instance. Reading accepts the keys in any
 * order, skips unknown keys, and builds TKmp only after the object closes. Writing emits dar and
 * then pts.
 */
package com.kakao.tv.player.player.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TKmpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TKmp>() {
    /**
     * The index order matters: selectName returns 0 for "dar" and 1 for "pts", which matches the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dar", "pts")

    private val darAdapter: JsonAdapter<Dar> = moshi.adapter(Dar::class.java, emptySet(), "dar")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "pts")

    override fun fromJson(reader: JsonReader): TKmp {
        var dar: Dar? = null
        var pts: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key present with a JSON null value throws here, while a missing key throws
                // only after endObject.
                0 -> dar = this.darAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dar", "dar", reader)
                1 -> pts = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pts",
                    "pts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TKmp(
            dar = dar ?: throw Util.missingProperty("dar", "dar", reader),
            pts = pts ?: throw Util.missingProperty("pts", "pts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TKmp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dar")
        this.darAdapter.toJson(writer, value_.dar)
        writer.name("pts")
        this.longAdapter.toJson(writer, value_.pts)
        writer.endObject()
    }

    /**
     * The capacity 26 is the exact length of the resulting string "GeneratedJsonAdapter(TKmp)".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("TKmp").append(')') }
}
