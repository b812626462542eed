/*
 * Converts SisDataResult.LoginInfo to and from a JSON object with two optional booleans. fromJson
 * reads the keys in any order through a nullable Boolean adapter and skips any other key; toJson
 * writes isLogin and then isTalkUser. Missing keys yield null fields rather than an error.
 */
package com.kakao.tv.sis.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet


class SisDataResult_LoginInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SisDataResult.LoginInfo>() {
    private val options = JsonReader.Options.of("isLogin", "isTalkUser")
    /**
     * javaObjectType asks for the boxed Boolean adapter, which allows a value to be absent;
     * TalkChannelSubJsonAdapter uses the primitive one for its required flag.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isLogin")

    override fun fromJson(reader: JsonReader): SisDataResult.LoginInfo {
        var isLogin: Boolean? = null
        var isTalkUser: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isLogin = nullableBooleanAdapter.fromJson(reader)
                1 -> isTalkUser = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SisDataResult.LoginInfo(isLogin, isTalkUser)
    }

    /**
     * A null LoginInfo fails fast here; wrap this adapter with nullSafe() wherever null must be
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: SisDataResult.LoginInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isLogin")
        nullableBooleanAdapter.toJson(writer, value_.isLogin)
        writer.name("isTalkUser")
        nullableBooleanAdapter.toJson(writer, value_.isTalkUser)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SisDataResult.LoginInfo").append(')')
    }
}
