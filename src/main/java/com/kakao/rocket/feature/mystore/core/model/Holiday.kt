/*
 * Serializable holiday record whose names and year, month and day strings are optional, defaulting
 * to null.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Holiday(
    val holidayName: String? = null,
    val displayName: String? = null,
    val year: String? = null,
    val month: String? = null,
    val day: String? = null,
)
