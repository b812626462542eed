package com.kakao.rocket.util

import com.kakao.rocket.BuildConfig

/**
 * The build flavor (BuildConfig.FLAVOR: "beta", "sandbox" or "prod"). An unknown value counts as Prod.
 */
enum class Flavor {
    Beta,
    Sandbox,
    Prod;

    companion object {
        @JvmStatic
        val current: Flavor = when (BuildConfig.FLAVOR.lowercase()) {
            "beta" -> Beta
            "sandbox" -> Sandbox
            else -> Prod
        }

        @JvmStatic
        fun isBeta(): Boolean = current == Beta

        @JvmStatic
        fun isSandbox(): Boolean = current == Sandbox

        @JvmStatic
        fun isProd(): Boolean = current == Prod
    }
}
