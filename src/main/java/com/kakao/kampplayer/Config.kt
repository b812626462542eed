package com.kakao.kampplayer

/**
 * init stores this in KampPlayerSDK.config. Every field is required.
 */
data class Config(
    /**
     * ABR API host
     */
    val abrHost: String,

    /**
     * KAMP API host
     */
    val kampHost: String,

    /**
     * KAMP collect API host
     */
    val collectKampHost: String,
    /**
     * user phase
     */
    val phaseName: String
)
