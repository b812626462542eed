/*
 * Serializable pair of an optional display phone number and safe-number entries, empty when
 * absent.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ExternalMediaSafeNumbers(
    val dispPhoneNum: String? = null,
    val safeNumList: List<ExternalMediaSafeNumber> = emptyList(),
)
