/*
 * Holds one service-terms entry as a tag plus its agreed flag, serializable with
 * kotlinx.serialization.
 */
package com.kakao.sdk.user.model

import kotlinx.serialization.Serializable

@Serializable
data class RevokedServiceTerms(
    val tag: String,
    val agreed: Boolean,
)
