/*
 * A single shared Gson is built lazily on first access to gsonForApi. It skips Drawable values,
 * fields marked with GsonExclude and static, transient or volatile fields, and sends collections
 * through the custom adapter.
 */
package com.kakao.tv.player.utils

import android.graphics.drawable.Drawable

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kakao.tv.player.gson.CollectionTypeAdapter
import com.kakao.tv.player.gson.GsonExclude

import java.lang.reflect.Modifier

object GsonFactory {

    val gsonForApi: Gson by lazy {
        GsonBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>) =
                    Drawable::class.java == clazz

                override fun shouldSkipField(f: FieldAttributes) =
                    f.getAnnotation(GsonExclude::class.java).isNotNull()
            })
            .registerTypeAdapter(Collection::class.java, CollectionTypeAdapter())
            .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE)
            .serializeNulls()
            .create()
    }
}
