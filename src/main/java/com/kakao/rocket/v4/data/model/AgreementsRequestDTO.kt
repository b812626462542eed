/*
 * Serializable wrapper for the list of agreement items sent in one request.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AgreementsRequestDTO(
    val agreements: List<AgreementItemDTO>
)
