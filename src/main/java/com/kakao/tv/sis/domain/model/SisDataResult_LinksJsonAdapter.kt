/*
 * Converts SisDataResult.Links to and from a JSON object whose three keys all hold optional
 * strings. fromJson maps each key to an index through the options table, reads its value with one
 * shared String adapter and skips unknown keys; toJson writes the keys back in a fixed order. A
 * key absent from the input leaves its field null instead of raising an error.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet


class SisDataResult_LinksJsonAdapter(moshi: Moshi) : JsonAdapter<SisDataResult.Links>() {
    /**
     * Index order must stay in step with the when branches in fromJson: 0 is mainPlaylist, 1 is
     * videoRecommend, 2 is subPlaylist.
     */
    private val options = JsonReader.Options.of("mainPlaylist", "videoRecommend", "subPlaylist")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "mainPlaylist")

    override fun fromJson(reader: JsonReader): SisDataResult.Links {
        var mainPlaylist: String? = null
        var videoRecommend: String? = null
        var subPlaylist: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mainPlaylist = nullableStringAdapter.fromJson(reader)
                1 -> videoRecommend = nullableStringAdapter.fromJson(reader)
                2 -> subPlaylist = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SisDataResult.Links(mainPlaylist, videoRecommend, subPlaylist)
    }

    override fun toJson(writer: JsonWriter, value_: SisDataResult.Links?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mainPlaylist")
        nullableStringAdapter.toJson(writer, value_.mainPlaylist)
        writer.name("videoRecommend")
        nullableStringAdapter.toJson(writer, value_.videoRecommend)
        writer.name("subPlaylist")
        nullableStringAdapter.toJson(writer, value_.subPlaylist)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SisDataResult.Links").append(')')
    }
}
