/*
 * Pairs a profile id with optional string status properties, null unless given.
 */
package com.kakao.rocket.tracker

data class MyBusinessLog(
    val profileId: Long,
    val statusProps: Map<String, String>? = null,
)
