/*
 * Gives Moshi an adapter for each enum type and passes all other types to the next factory. Each
 * adapter reads and writes a constant by its @Json name, or by its constant name when the constant
 * has no annotation. Unknown strings become null instead of raising an error.
 */
package com.kakao.tv.tool

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

class EnumJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        return if (rawType.isEnum) {
            EnumJsonAdapter(rawType as Class<out Enum<*>>)
        } else {
            moshi.nextAdapter<Any>(this, type, annotations)
        }
    }

    class EnumJsonAdapter<T : Enum<T>>(enumType: Class<T>) : JsonAdapter<T>() {
        private val names: Array<String>
        private val constants: Array<T> = enumType.enumConstants
        private val options: JsonReader.Options

        init {
            // The names array is indexed like constants, in declaration order, so toJson can look
            // up a name by ordinal.
            names = Array(constants.size) {
                val constant = constants[it]
                val annotation = enumType.getField(constant.name).getAnnotation<Json>(Json::class.java)
                annotation?.name ?: constant.name
            }
            options = JsonReader.Options.of(*names)
        }

        override fun fromJson(reader: JsonReader): T? {
            // selectString returns an index into names, which is also the index into constants; -1
            // means no match.
            val i = reader.selectString(options)
            return if (i != -1) {
                constants[i]
            } else {
                // The unmatched value is skipped so the reader moves past it before null is
                // returned.
                reader.skipValue()
                null
            }
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            writer.value(if (value != null) names[value.ordinal] else null)
        }
    }
}
