package com.kakao.rocket.core.serialization

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * The app's one Json configuration for server data and stored JSON: unknown keys are skipped, a
 * missing or null value for a property with a default takes the default, and nulls are left out
 * when encoding. Callers add their polymorphic module or a naming strategy.
 */
object RocketJson {
    private val default: Json = create(EmptySerializersModule(), null)

    @JvmStatic
    @JvmOverloads
    fun get(module: SerializersModule? = null, namingStrategy: JsonNamingStrategy? = null): Json {
        if (module == null && namingStrategy == null) return default
        return create(module ?: EmptySerializersModule(), namingStrategy)
    }

    private fun create(module: SerializersModule, strategy: JsonNamingStrategy?): Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
        encodeDefaults = true
        isLenient = true
        namingStrategy = strategy
        serializersModule = module
    }
}
