package com.kakao.tiara.ab.android

import com.kakao.tiara.ab.config.ConfigManager
import com.kakao.tiara.ab.config.TiaraABConfig

/**
 * Never has a config, so a TiaraAB built on it activates nobody.
 */
internal class DummyConfigManager : ConfigManager {
    override fun getConfig(): TiaraABConfig? = null
}
