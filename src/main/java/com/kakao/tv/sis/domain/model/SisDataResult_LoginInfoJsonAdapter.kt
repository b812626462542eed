package com.kakao.tv.sis.domain.model

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.t_2
import com.squareup.moshi.w

import kotlin.collections.c1_2

class SisDataResult_LoginInfoJsonAdapter(moshi: w) : h_2<SisDataResult.LoginInfo>() {
    /**
     * Index 0 is isLogin and index 1 is isTalkUser, matching the branches below.
     */
    private val options = m_2.b_2.of("isLogin", "isTalkUser")
    /**
     * The boxed Boolean type lets a JSON null or an absent key become a null property instead of
     * failing.
     */
    private val nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, c1_2.emptySet(), "isLogin")

    /**
     * Both fields are optional, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: m_2): SisDataResult.LoginInfo {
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

    override fun toJson(writer: t_2, value_: SisDataResult.LoginInfo?) {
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

    /**
     * Capacity 45 is 21 for the prefix, 23 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SisDataResult.LoginInfo").append(')')
    }
}
