/*
 * Holds optional per-field values for business info; every field defaults to null, so serialized
 * input may omit any of them.
 */
package com.kakao.rocket.channelmanagement.detail.model

import kotlinx.serialization.Serializable

@Serializable
data class BusinessInfoValidations(
    val name: String? = null,
    val searchId: String? = null,
    val categoryId: Int? = null,
    val uri: String? = null,
    val siteUrl: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val statusMessage: String? = null
)
