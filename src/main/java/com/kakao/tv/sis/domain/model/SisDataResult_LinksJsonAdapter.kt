package com.kakao.tv.sis.domain.model

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.t_2
import com.squareup.moshi.w

import kotlin.collections.c1_2

class SisDataResult_LinksJsonAdapter(moshi: w) : h_2<SisDataResult.Links>() {
    /**
     * Names are matched by position: 0 is mainPlaylist, 1 videoRecommend, 2 subPlaylist.
     * Reordering this list without the branches below swaps fields.
     */
    private val options = m_2.b_2.of("mainPlaylist", "videoRecommend", "subPlaylist")
    private val nullableStringAdapter = moshi.adapter(String::class.java, c1_2.emptySet(), "mainPlaylist")

    /**
     * Every field is optional: a missing key or a JSON null leaves it null. If a key repeats, the
     * last value wins.
     */
    override fun fromJson(reader: m_2): SisDataResult.Links {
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
                    // Unknown keys are consumed name first, then value, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SisDataResult.Links(mainPlaylist, videoRecommend, subPlaylist)
    }

    override fun toJson(writer: t_2, value_: SisDataResult.Links?) {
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

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for the type name, 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SisDataResult.Links").append(')')
    }
}
