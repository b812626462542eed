package com.kakao.tv.player.model.qoe

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.t_2
import com.squareup.moshi.w

import java.lang.reflect.Constructor

import k8.c_2

/**
 * Maps QoeEvent. All three fields are nullable, so no key is required and a JSON null is accepted
 * for any of them.
 */
class QoeEventJsonAdapter(moshi: w) : h_2<QoeEvent>() {
    private val options: m_2.b_2 = m_2.b_2.of("name", "time", "type")

    private val nullableStringAdapter: h_2<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Uses the boxed Integer type so that time can hold null.
     */
    private val nullableIntAdapter: h_2<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "time")

    @Volatile
    private var constructorRef: Constructor<QoeEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(QoeEvent)"

    override fun fromJson(reader: m_2): QoeEvent? {
        var name: String? = null
        var time: Int? = null
        var type: String? = null
        // Each bit still set marks a field that was absent and takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // name and type share one string adapter; the option index alone decides which
                    // field is assigned.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEu.toInt()
                }
                1 -> {
                    time = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDu.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFBu.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 has bits 0 to 2 cleared, so all three keys were present. If only "time" is
        // present, the mask is 0xFFFFFFFD and name and type take their defaults.
        if (mask == 0xFFFFFFF8.toInt()) {
            return QoeEvent(
                name = name,
                time = time,
                type = type,
            )
        } else {
            val localConstructor: Constructor<QoeEvent> = this.constructorRef ?:
            QoeEvent::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                c_2.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            val result = localConstructor.newInstance(
                name,
                time,
                type,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: t_2, value_: QoeEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("time")
        nullableIntAdapter.toJson(writer, value_.time)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
