/*
 * Converts MyStatus to and from a JSON object holding two numeric fields, userId and commentCount,
 * through one shared primitive Long adapter. fromJson accepts keys in any order and skips unknown
 * ones, while toJson writes both keys in a fixed order.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyStatusJsonAdapter(moshi: Moshi) : JsonAdapter<MyStatus>() {
    /**
     * The index order sets the branch numbers in fromJson: 0 is userId and 1 is commentCount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "commentCount")

    /**
     * This one primitive long adapter reads and writes both fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "userId")

    public override fun fromJson(reader: JsonReader): MyStatus {
        var userId: Long? = null
        var commentCount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null throws here instead of leaving the field unset, and a repeated key
                // overwrites the earlier value.
                0 -> userId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> commentCount = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount", "commentCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, so both keys are required.
        return MyStatus(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                commentCount = commentCount ?: throw Util.missingProperty("commentCount", "commentCount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MyStatus?) {
        // A null MyStatus is refused, so writing a JSON null needs a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.longAdapter.toJson(writer, value_.userId)
        writer.name("commentCount")
        this.longAdapter.toJson(writer, value_.commentCount)
        writer.endObject()
    }

    public override fun toString(): String {
        return kotlin.text.buildString(capacity = 30) {
            append("GeneratedJsonAdapter(").append("MyStatus").append(')')
        }
    }
}
