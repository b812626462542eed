package com.kakao.tiara.ab.config

import com.kakao.tiara.ab.util.Log
import kotlinx.serialization.json.Json

object ConfigParser : Log {

    //@formatter:off
    private val json = Json {
        // Fields this model doesn't declare are skipped rather than failing the whole parse.
        ignoreUnknownKeys = true
        isLenient = true
    }
    //@formatter:on

    /**
     * Parses the given datafile string into a TiaraABConfig instance.
     *
     * @param datafile The datafile string to parse.
     * @return The parsed TiaraABConfig instance, or null if parsing failed.
     */
    fun parse(datafile: String): TiaraABConfig? {
        // Any decode failure is logged and turned into null.
        try {
            return json.decodeFromString<TiaraABConfig>(datafile)
        } catch (e: Exception) {
            logger.error("failed to parse TiaraABConfig - ${e.message}")
        }
        return null
    }
}
