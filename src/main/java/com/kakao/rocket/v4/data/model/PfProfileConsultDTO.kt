/*
 * Serializable record with one optional string id, null when absent.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PfProfileConsultDTO (
    val id: String? = null
)
