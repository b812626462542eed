/*
 * Converts SisDataResult.Message to and from JSON whose key names contain dots and differ from the
 * Kotlin property names. The options table and toJson both spell out the dotted keys, so renaming
 * a property leaves the wire format unchanged, while changing a key needs edits in both places.
 * Both values are optional strings; missing keys leave null and unknown keys are skipped.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet


class SisDataResult_MessageJsonAdapter(moshi: Moshi) : JsonAdapter<SisDataResult.Message>() {
    /**
     * Dotted names are matched as whole literal keys, not as a nested path:
     * {"comment":{"placeholder":"x"}} does not match index 0 and is skipped.
     */
    private val options = JsonReader.Options.of("comment.placeholder", "alarm.notice")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "commentPlaceHolder")

    override fun fromJson(reader: JsonReader): SisDataResult.Message {
        var commentPlaceHolder: String? = null
        var alarmNotice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> commentPlaceHolder = nullableStringAdapter.fromJson(reader)
                1 -> alarmNotice = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SisDataResult.Message(commentPlaceHolder, alarmNotice)
    }

    override fun toJson(writer: JsonWriter, value_: SisDataResult.Message?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment.placeholder")
        nullableStringAdapter.toJson(writer, value_.commentPlaceHolder)
        writer.name("alarm.notice")
        nullableStringAdapter.toJson(writer, value_.alarmNotice)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SisDataResult.Message").append(')')
    }
}
