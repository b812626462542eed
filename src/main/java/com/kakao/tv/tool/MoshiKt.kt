/*
 * A shared Moshi instance, built on first use with the enum factory, plus String and object
 * extensions for JSON. parse logs any exception and returns null, while parseList and toJson let
 * exceptions propagate.
 */
package com.kakao.tv.tool

import com.kakao.tv.tool.util.L
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

public val moshi: Moshi by lazy {
    Moshi.Builder().add(EnumJsonAdapterFactory()).build()
}

public inline fun <reified T> String.parse(parameterizedType: Type? = null) = try {
    moshi.adapter<T>(parameterizedType ?: T::class.java).fromJson(this)
} catch (e: Exception) {
    L.w(e)
    null
}

public inline fun <reified T> String.parseList(): List<T>? =
    moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java)).fromJson(this)

public inline fun <reified T> T.toJson(): String = moshi.adapter(T::class.java).toJson(this)
