/*
 * Holds an error payload read from JSON; every field is nullable and defaults to null when absent.
 */
package com.kakao.tv.player.model.klimt

import com.kakao.tv.player.model.AdditionalInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResult(
    val code: String? = null,
    val message: String? = null,
    val additionalInfo: AdditionalInfo? = null,
    val reference: String? = null
)
