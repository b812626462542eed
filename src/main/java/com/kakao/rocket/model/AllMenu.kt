/*
 * Serializable data holder whose fields are all nullable and default to null, so any missing key
 * decodes as null.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class AllMenu(
    val totalCashAmount: Long? = null,
    val adBannerUrl: String? = null,
    val reservationUrl: String? = null,
    val serviceConnectionStatuses: List<ServiceConnectionStatus>? = null,
    val profile: Profile? = null
) {
}
