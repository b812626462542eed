/*
 * Carries an error's code, message, extra info and reference, all optional.
 */
package com.kakao.tv.player.models.klimt

import androidx.annotation.Keep

@Keep
data class ErrorResult(
    val code: String? = null,
    val message: String? = null,
    val additionalInfo: AdditionalInfo? = null,
    val reference: String? = null
)
