package com.kakao.tv.sis.domain.model

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.t_2
import com.squareup.moshi.w

import k8.c_2

import kotlin.collections.c1_2

class TalkChannelSubJsonAdapter(moshi: w) : h_2<TalkChannelSub>() {
    private val options = m_2.b_2.of("isTalkChannelSub")
    /**
     * The primitive Boolean type means nulls are not absorbed here. They are rejected below
     * instead.
     */
    private val booleanAdapter = moshi.adapter(Boolean::class.java, c1_2.emptySet(), "isTalkChannelSub")

    override fun fromJson(reader: m_2): TalkChannelSub {
        var isTalkChannelSub: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails rather than defaulting to false.
                0 -> isTalkChannelSub = booleanAdapter.fromJson(reader) ?: throw c_2.unexpectedNull("isTalkChannelSub", "isTalkChannelSub", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key also fails, because this property has no default.
        val result_ = TalkChannelSub(isTalkChannelSub ?: throw c_2.missingProperty("isTalkChannelSub", "isTalkChannelSub", reader))
        return result_
    }

    override fun toJson(writer: t_2, value_: TalkChannelSub?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isTalkChannelSub")
        booleanAdapter.toJson(writer, value_.isTalkChannelSub)
        writer.endObject()
    }

    /**
     * Capacity 36 is 21 for the prefix, 14 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TalkChannelSub").append(')')
    }
}
