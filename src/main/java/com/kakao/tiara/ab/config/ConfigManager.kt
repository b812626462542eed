package com.kakao.tiara.ab.config

/**
 * Source of the current [TiaraABConfig]; null while no datafile has been loaded.
 */
interface ConfigManager {
    fun getConfig(): TiaraABConfig?
}
